/*
 * Drives the home screen: a banner carousel, a product list that does not scroll on its own, a
 * hot-news list, a tab strip paired with a ViewPager, and a side drawer of shortcuts. findViews
 * must run before initVariable and setListeners, because both use the views it binds. Each refresh
 * reads the lists cached on myApplication and calls initAllHomeData or getHomeHotList when a cache
 * is empty. updateTabsAfterLogin and getUserData rebuild the tabs and the header from the stored
 * login state. Event-bus price and user events update the product list, an open order dialog and
 * the login-dependent views, and one onClick routes every tap.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.HotTopicActivity;
import com.yx.zhulongdinggou.activitys.PointsMallActivity;
import com.yx.zhulongdinggou.activitys.TakeMoneyActivity;
import com.yx.zhulongdinggou.adapters.HomeBottomAdapter;
import com.yx.zhulongdinggou.adapters.HomeHotItemAdapter;
import com.yx.zhulongdinggou.adapters.ImportantAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.HomeData;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.bean.ImageItemBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.interfaces.OnItemClickListener;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.CertificateModule;
import com.yx.zhulongdinggou.view.CreateOrderModule;
import com.yx.zhulongdinggou.view.ImageCycleView;
import com.yx.zhulongdinggou.view.ToSetPayPassDialog;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;
import java.util.Set;

public class HomeFragment extends BaseFragment implements OnRefreshListener,View.OnClickListener {
    private RecyclerView rv_hot_topic, rv_market;
    private SmartRefreshLayout refreshLayout;
    private ImageCycleView icv_image;
    private DrawerLayout dl_content;
    private ImageView iv_open, iv_sign_in;
    private HomeHotItemAdapter homeHotItemAdapter;
    private LinearLayout ll_more;

    private ImportantAdapter importantAdapter;

    private TabLayout tb_bottom;
    private ViewPager vp_content;
    private HomeBottomAdapter homeBottomAdapter;
    private RelativeLayout rl_ticket, rl_market, rl_out, rl_in;
    private LinearLayout ll_ticket, ll_integral_mall, ll_study, ll_task, ll_customer, ll_setting, ll_header;
    private TextView tv_nick_name, tv_newer_tip;
    private ImageView iv_header;
    private ImageView iv_guide;
    /**
     * Banner callbacks: images load through GlideUtils with rounded options, and a tap opens the
     * item's url in the web view activity.
     */
    private final ImageCycleView.ImageCycleViewListener bannerListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            GlideUtils.showImageRoundOptions(mContext, imageURL, imageView, 6);
        }

        @Override
        public void onImageClick(ImageItemBean info, int position, View imageView) {
            RouteUtil.toWebViewActivity(baseActivity, info.url);
        }
    };

    /**
     * Wires the product list, the hot-news list and the tab pager. It dereferences rv_market,
     * rv_hot_topic, vp_content and tb_bottom, so findViews must already have run.
     */
    @Override
    protected void initVariable() {

        homeHotItemAdapter = new HomeHotItemAdapter();
        homeHotItemAdapter.setOnItemClickListener(new OnItemClickListener<GoodsAllBean>() {
            @Override
            public void onItemClick(List<GoodsAllBean> data, View view, int position, long id) {
                // A tap is resolved against myApplication.mAllList by adapter position, not
                // against the data list passed in. When that cache is null or empty, the user gets
                // a toast asking for a restart instead of navigation.
                if (myApplication.mAllList!=null&&myApplication.mAllList.size()>0){
                    GoodsAllBean mGroupBean = myApplication.mAllList.get(position);
                    // The click check uses one tag per row, e.g. home_hot_item3 for position 3.
                    if (FastClickUtil.isFastClickByTag("home_hot_item" + position)) {
                        return;
                    }
                    if (mGroupBean != null) {
                        RouteUtil.toMarketActivity(baseActivity, mGroupBean.pro_code);
                    }
                }else {
                    ToastUtil.showToast(mContext,"加载商品失败，请重启应用");
                }

            }
        });
        // Vertical scrolling is turned off so this list never consumes vertical drags itself.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_market.setLayoutManager(manager);
        rv_market.setAdapter(homeHotItemAdapter);


        importantAdapter = new ImportantAdapter(mContext, null);
        importantAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View view, int position, long id) {

                // The adapter's raw list is cast to HomeHotBean, and its title and content are
                // handed to the detail screen.
                HomeHotBean hotData = (HomeHotBean) data.get(position);
                RouteUtil.toHotNewsDetailActivity((BaseActivity) mContext, hotData.title, hotData.content);

            }
        });
        rv_hot_topic.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hot_topic.setAdapter(importantAdapter);

        homeBottomAdapter = new HomeBottomAdapter(getChildFragmentManager(), mContext);
        vp_content.setAdapter(homeBottomAdapter);
        // The two listeners link the pager and the tabs both ways: a swipe selects the matching
        // tab, and a tab selection moves the pager.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_bottom));
        tb_bottom.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_content));
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void findViews(View view) {

        dl_content = $(R.id.dl_content);
        // Locked closed means a swipe cannot open the drawer; iv_open opens it through open() in
        // onClick.
        dl_content.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        refreshLayout = $(R.id.refresh_layout);
        // Only pull-to-refresh is used, so load-more at the bottom is disabled.
        refreshLayout.setEnableLoadMore(false);
        iv_open = $(R.id.iv_open);
        iv_sign_in = $(R.id.iv_sign_in);
        rv_market = $(R.id.rv_market);
        icv_image = $(R.id.icv_image);
        rv_hot_topic = $(R.id.rv_hot_topic);
        tb_bottom = $(R.id.tb_bottom);
        vp_content = $(R.id.vp_content);
        rl_ticket = $(R.id.rl_ticket);
        rl_market = $(R.id.rl_market);
        rl_out = $(R.id.rl_out);
        rl_in = $(R.id.rl_in);
        tv_nick_name = $(R.id.tv_nick_name);
        tv_newer_tip = $(R.id.tv_newer_tip);
        iv_header = $(R.id.iv_header);
        ll_ticket = $(R.id.ll_ticket);
        ll_integral_mall = $(R.id.ll_integral_mall);
        ll_study = $(R.id.ll_study);
        ll_task = $(R.id.ll_task);
        ll_customer = $(R.id.ll_customer);
        ll_setting = $(R.id.ll_setting);
        ll_header = $(R.id.ll_header);
        // Keeps up to three pages on each side of the current one, so switching among the two or
        // three bottom tabs does not recreate their pages.
        vp_content.setOffscreenPageLimit(3);

        ll_more = $(R.id.ll_more);

        iv_guide = $(R.id.iv_guide);
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the refresh listener and the click listener for every view wired
        // here.
        refreshLayout.setOnRefreshListener(this);
        iv_open.setOnClickListener(this);
        iv_sign_in.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        rl_ticket.setOnClickListener(this);
        rl_market.setOnClickListener(this);
        rl_out.setOnClickListener(this);
        rl_in.setOnClickListener(this);
        ll_ticket.setOnClickListener(this);
        ll_integral_mall.setOnClickListener(this);
        ll_study.setOnClickListener(this);
        ll_task.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_header.setOnClickListener(this);
        iv_guide.setOnClickListener(this);
    }

    @Override
    protected void refreshDataSource() {
        // Restarts the banner cycle, which onPause pauses with pushImageCycle. icv_image is null
        // only before findViews has bound it.
        if (icv_image!=null){
            icv_image.startImageCycle();
        }

        // Each loader reads the application cache first. The login-dependent steps run last, after
        // the content loads have been started.
        getGoodsList();
        getImageList();
        getHomeHotList();
        updateTabsAfterLogin();
        getUserData();

        if (!DataUtils.isLogin(mContext)) {
            iv_guide.setVisibility(View.VISIBLE);
        } else {
            iv_guide.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the stored login state. Logged in: shows the user's nickname and avatar and hides the
     * newcomer tip and the guide. Logged out: shows a login label, the default avatar drawable,
     * the tip and the guide.
     */
    private void getUserData() {
        if (DataUtils.isLogin(mContext)) {
            iv_guide.setVisibility(View.GONE);
            UserInfoBean bean = DataUtils.getUserInfo(mContext);
            tv_nick_name.setText(bean.nickname);
            tv_newer_tip.setVisibility(View.GONE);
            GlideUtils.showImageOptions(mContext, bean.header, iv_header);
        } else {
            iv_guide.setVisibility(View.VISIBLE);
            tv_nick_name.setText("登录");
            tv_newer_tip.setVisibility(View.VISIBLE);
            iv_header.setImageResource(R.drawable.mrtx);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner cycle started in refreshDataSource.
        if (icv_image!=null){
            icv_image.pushImageCycle();
        }
    }

    /**
     * The login state the current tabs were built for. It starts at false, so no rebuild happens
     * until a refresh or user event first finds the user logged in.
     */
    private boolean mIsLogin = false;

    private void updateTabsAfterLogin() {
        boolean isLoggedIn = DataUtils.isLogin(mContext);
        // Example: on a first refresh while logged out, both values are false, so the method
        // returns and the tabs stay as they are. After a login it rebuilds with three tabs, and
        // after a logout with two.
        if (isLoggedIn == mIsLogin) {
            return;
        }
        mIsLogin = isLoggedIn;
        tb_bottom.removeAllTabs();

        if (isLoggedIn) {
            tb_bottom.addTab(tb_bottom.newTab().setText("订单广场"));
        }
        tb_bottom.addTab(tb_bottom.newTab().setText("最新资讯"));
        tb_bottom.addTab(tb_bottom.newTab().setText("零售商城"));
        // A fresh adapter replaces the old one so the pager's pages are rebuilt along with the tab
        // set. The pager is then reset to page 0 without animation.
        homeBottomAdapter = new HomeBottomAdapter(getChildFragmentManager(), mContext);
        vp_content.setAdapter(homeBottomAdapter);
        vp_content.removeOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_bottom));
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_bottom));
        tb_bottom.removeOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_content));
        tb_bottom.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_content));
        vp_content.setCurrentItem(0, false);
    }

    private void getHomeHotList() {
        // Uses the hot-news cache on myApplication when it has entries and fetches it otherwise. A
        // failed fetch leaves the list unchanged.
        if (myApplication.mHomeHotBeanList.isEmpty()) {
            myApplication.getHomeHotList(new ActionCallbackListener<List<HomeHotBean>>() {
                @Override
                public void onSuccess(List<HomeHotBean> data) {
                    importantAdapter.setData(data);
                }

                @Override
                public void onFailure(String errorCode, String message) {

                }
            });
        } else {
            importantAdapter.setData(myApplication.mHomeHotBeanList);
        }
    }

    /**
     * 获取首页banner图数据
     */
    private void getImageList() {
        // Banners come from the cache when it is filled, and otherwise from initAllHomeData, whose
        // failure is ignored here.
        if (myApplication.bannerBeans.isEmpty()) {
            myApplication.initAllHomeData(new ActionCallbackListener<HomeData>() {
                @Override
                public void onSuccess(HomeData data) {
                    icv_image.setImageResources(data.banner,bannerListener);
                }

                @Override
                public void onFailure(String errorCode, String message) {

                }
            });
        } else {
            icv_image.setImageResources(myApplication.bannerBeans, bannerListener);
        }
    }

    private void getGoodsList() {
        // getImageList calls initAllHomeData too, so with both caches empty one refresh calls it
        // twice, each time with its own callback. Only this callback reports failures, through
        // errorHandler.
        if (myApplication.mAllList.isEmpty()) {
            myApplication.initAllHomeData(new ActionCallbackListener<HomeData>() {
                @Override
                public void onSuccess(HomeData data) {
                    homeHotItemAdapter.setDataList(data.contract);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    errorHandler(errorCode, message);
                }
            });
        } else {
            homeHotItemAdapter.setDataList(myApplication.mAllList);
        }


    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reruns the whole load and closes the refresh header after 2000 ms, not when the requests
        // finish.
        refreshDataSource();
        refreshlayout.finishRefresh(2000);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE://行情
                // Price events carry a set of changed product codes that the adapter updates in
                // place. They are applied only once the product cache is filled and the adapter
                // exists.
                if (!myApplication.mAllList.isEmpty() && homeHotItemAdapter != null) {
                    Set<String> updatedCodes = (Set<String>) eventCenter.getData();
                    homeHotItemAdapter.updateProducts(updatedCodes);
                }

                // The order-create dialog gets the new price only while it is showing.
                if (CreateOrderModule.getInstance().getOrderCreateDialog() != null && CreateOrderModule.getInstance().getOrderCreateDialog().isShowing()) {
                    CreateOrderModule.getInstance().setNewPrice();
                }

                break;
            case EventConstants.EVENTCODE_UPDATE_USER:
                // Rebuilds the tabs only if the login state changed, then refreshes the header.
                updateTabsAfterLogin();
                getUserData();
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The drawer button, the hot-topic list, the market, study and customer service work
        // without login. Every other id falls through to the login check below.
        if (v.getId() == R.id.iv_open) {
            dl_content.open();
        } else if (v.getId() == R.id.ll_more) {
            RouteUtil.gotoActivity(mContext, HotTopicActivity.class, null);
        } else if (v.getId() == R.id.rl_market) {
            if (FastClickUtil.isFastClickByTag("home_market")) {
                return;
            }
            // Market opens on the first cached product; an empty cache shows the restart toast
            // instead.
            if (myApplication.mAllList.isEmpty()) {
                ToastUtil.showToast(mContext,"加载商品失败，请重启应用");
                return;
            }
            RouteUtil.toMarketActivity(baseActivity,myApplication.mAllList.get(0).pro_code);

        } else if (v.getId() == R.id.ll_study) {
            if (FastClickUtil.isFastClickByTag("home_drawer_study")) {
                return;
            }
            RouteUtil.toInvestSchoolNewActivity(baseActivity);


        }
        else if (v.getId() == R.id.ll_customer) {
            if (FastClickUtil.isFastClickByTag("home_drawer_customer")) {
                return;
            }
            CustomerUtil.customerService(mContext);

        } else {
            // For a logged-out user, only the activity's isUserValidLogin is called and the tap
            // does nothing else.
            if (!DataUtils.isLogin(mContext)) {
                ((BaseActivity) mContext).isUserValidLogin();
                return;
            }
            // Both ticket entries share the tag home_drawer_ticket for the click check.
            if (v.getId() == R.id.ll_ticket || v.getId() == R.id.rl_ticket) {
                if (FastClickUtil.isFastClickByTag("home_drawer_ticket")) {
                    return;
                }
                RouteUtil.toTicketActivity(baseActivity);

            } else if (v.getId() == R.id.iv_sign_in) {
                RouteUtil.toWelfareActivity((BaseActivity) mContext);
            } else if (v.getId() == R.id.rl_in) {
                if (FastClickUtil.isFastClickByTag("home_in")) {
                    return;
                }
                RouteUtil.toRechargeActivity((BaseActivity) mContext);
            } else if (v.getId() == R.id.rl_out) {
                if (FastClickUtil.isFastClickByTag("home_out")) {
                    return;
                }
                // Withdrawal needs isCertificate to pass and then a stored pay password. Without
                // the password, a dialog for setting one is shown instead.
                if (CertificateModule.getInstance(mContext).isCertificate(null)) {
                    if (DataUtils.getIsSetPayPass(mContext)) {
                        gotoActivity(mContext, TakeMoneyActivity.class, null);
                    } else {
                        ToSetPayPassDialog toSetPayPassDialog = new ToSetPayPassDialog(mContext);
                        if (!toSetPayPassDialog.isShowing()) {
                            toSetPayPassDialog.show();
                        }
                    }
                }
            } else if (v.getId() == R.id.ll_integral_mall) {
                if (FastClickUtil.isFastClickByTag("home_drawer_integral_mall")) {
                    return;
                }
                gotoActivity(mContext, PointsMallActivity.class, null);

            } else if (v.getId() == R.id.ll_task) {
                if (FastClickUtil.isFastClickByTag("home_drawer_task")) {
                    return;
                }
                RouteUtil.toWelfareActivity((BaseActivity) mContext);
            } else if (v.getId() == R.id.ll_setting) {
                if (FastClickUtil.isFastClickByTag("home_drawer_setting")) {
                    return;
                }
                RouteUtil.toSettingActivity(baseActivity);
            } else if (v.getId() == R.id.iv_guide) {
                // The guide image opens recharge, like rl_in, but is checked under the tag
                // home_drawer_header.
                if (FastClickUtil.isFastClickByTag("home_drawer_header")) {
                    return;
                }
                RouteUtil.toRechargeActivity((BaseActivity) mContext);
            }
        }
    }
}
