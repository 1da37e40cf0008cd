/*
 * Shows a paged list of follow orders that the user can filter, follow, reverse-follow or open in
 * the market view, above a rolling banner of order-square results. Every filter change writes into
 * mRequestBean, resets mPageIndex to 1 where needed, and calls getFollowOrderList, which sends
 * those values and the page index to mAppAction.getFollowList. The callback replaces the list on
 * page 1 and appends on later pages. It then hands the list to the adapter through
 * updateOrderList. Follow actions look up the product in myApplication.allGoodMap and open the
 * CreateOrderModule dialog, whose price is refreshed by onEventComming when a price-update event
 * arrives.
 */
package com.yx.zhulongdinggou.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.FollowOrderAdapter;
import com.yx.zhulongdinggou.adapters.RollingTextAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.FollowOrderRequestBean;
import com.yx.zhulongdinggou.bean.GifBean;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.CreateOrderModule;
import com.yx.zhulongdinggou.view.LevelPopupWindow;
import com.yx.zhulongdinggou.view.MarqueeTextView;
import com.yx.zhulongdinggou.view.ProGroupBeanPopupWindow;
import com.yx.zhulongdinggou.view.TextViewSwitcher;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener and as the callback target of both filter popups, so onClickLevel
 * and onClickProduct run when the user picks an entry in them.
 */
public class FollowOrderCenterActivity extends BaseActivity implements View.OnClickListener, LevelPopupWindow.LevelPopupListener, ProGroupBeanPopupWindow.ProGroupListener {
    private SmartRefreshLayout refresh_layout;
    private RelativeLayout rl_notice;
    private TextViewSwitcher ts_notice;
    private ImageView iv_guide;
    private LinearLayout ll_my_follow_order, ll_my_follow, ll_follow_rule, ll_choose_product, ll_choose_level;
    private RadioGroup rg_group;
    private LinearLayout rl_choose;
    private TextView tv_all, tv_time;
    private TextView tv_level_name,tv_choose_product;
    private ProGroupBeanPopupWindow chooseWindow;
    private LevelPopupWindow chooseLevelWindow;
    private RecyclerView rv_list;
    private FollowOrderAdapter followOrderAdapter;
    /**
     * Backing list for the adapter and the source that the follow callbacks index by position; on
     * page 1 it is replaced by the list the server returned.
     */
    private List<FollowOrderBean> mFollowOrderList;
    private List<SellOrderInfoBean> mBarrageList;
    /**
     * One-based page index sent with every list request; page 1 means the result replaces the list
     * instead of being appended.
     */
    private int mPageIndex = 1;
    /**
     * Product of the last order dialog opened here, kept so price-update events can tell whether
     * that dialog needs a new price.
     */
    private GoodsAllBean mGroupBean;
    /**
     * Holds every active filter (openTime, follow, level, contract); it is created in initData, so
     * it must exist before any filter listener fires.
     */
    private FollowOrderRequestBean mRequestBean;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses rv_list and iv_guide directly, so the views must already be bound when it
        // runs after super.onCreate.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on every resume, so returning from an order or detail
        // screen shows fresh rows with the current filters.
        mPageIndex = 1;
        getFollowOrderList();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_follow_order_center;
    }

    @Override
    protected void findViews() {
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rl_notice = (RelativeLayout) findViewById(R.id.rl_notice);
        ts_notice = (TextViewSwitcher) findViewById(R.id.ts_notice);
        ll_my_follow_order = (LinearLayout) findViewById(R.id.ll_my_follow_order);
        ll_my_follow = (LinearLayout) findViewById(R.id.ll_my_follow);
        ll_follow_rule = (LinearLayout) findViewById(R.id.ll_follow_rule);
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        rl_choose = (LinearLayout) findViewById(R.id.rl_choose);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_choose_level = (LinearLayout) findViewById(R.id.ll_choose_level);
        tv_level_name = (TextView) findViewById(R.id.tv_level_name);
        ll_choose_product = (LinearLayout) findViewById(R.id.ll_choose_product);
        tv_choose_product = (TextView) findViewById(R.id.tv_choose_product);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        iv_guide = (ImageView) findViewById(R.id.iv_guide);
    }

    @Override
    protected void setListeners() {
        // Load-more starts enabled but is switched off by getFollowOrderList once a page comes
        // back with fewer than 10 rows.
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setEnableRefresh(true);

        ll_my_follow_order.setOnClickListener(this);
        ll_my_follow.setOnClickListener(this);
        ll_follow_rule.setOnClickListener(this);
        ll_choose_product.setOnClickListener(this);
        ll_choose_level.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        iv_guide.setOnClickListener(this);
        rl_notice.setOnClickListener(this);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                getFollowOrderList();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index is bumped before the request and rolled back if the request
                // fails, so the next load-more asks for the same page again.
                mPageIndex = mPageIndex + 1;
                getFollowOrderList();
            }
        });

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two tabs only flip the follow flag; the other filters stay as they are and
                // are sent with the new request.
                switch (checkedId) {
                    case R.id.rb_follow_order:
                        mPageIndex = 1;
                        mRequestBean.follow = false;
                        break;
                    case R.id.rb_my_follow:
                        mPageIndex = 1;
                        mRequestBean.follow = true;
                        break;
                }
                // The list is requested for any checked id, including ones not matched above, in
                // which case the page index and filters are unchanged.
                getFollowOrderList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both personal lists are opened only when isUserValidLogin passes; the rule page opens a
        // web view without a login check.
        if (v == ll_my_follow_order) {//我的跟随单
            if (isUserValidLogin()) {
                RouteUtil.toMyFollowOrderActivity(this);
            }
        } else if (v == ll_my_follow) {//我跟随谁
            if (isUserValidLogin()) {
                RouteUtil.toFollowListActivity(this);
            }
        } else if (v == ll_follow_rule) {//跟随规则
            RouteUtil.toWebViewActivity(this, "https://files.example/html/1724567910261.html");
        } else if (v == ll_choose_product) {//品种
            // Each popup is built lazily on first use and then reused, so its previous choice
            // stays until resetChoose is called.
            if (chooseWindow == null) {
                chooseWindow = new ProGroupBeanPopupWindow((BaseActivity) mContext, this);
            }
            chooseWindow.showAsDropDown(rl_choose);

            int arr[] = new int[2];
            rl_choose.getLocationOnScreen(arr);
        } else if (v == ll_choose_level) {//等级
            if (chooseLevelWindow == null) {
                chooseLevelWindow = new LevelPopupWindow((BaseActivity) mContext, this);
            }
            chooseLevelWindow.showAsDropDown(rl_choose);

            int arr[] = new int[2];
            rl_choose.getLocationOnScreen(arr);
        } else if (v == tv_all) {//全部
            // "All" resets both popups, every request filter, the page index and the button styles
            // back to their defaults.
            changeStatus(0);
            if (chooseLevelWindow != null) {
                chooseLevelWindow.resetChoose();
            }
            if (chooseWindow != null) {
                chooseWindow.resetChoose();
            }
            // Clearing level and contract to empty strings and both flags to false makes the next
            // request unfiltered.
            mRequestBean.openTime = false;
            mRequestBean.follow = false;
            mRequestBean.level = "";
            mRequestBean.contract = "";
            mPageIndex = 1;
            getFollowOrderList();
        } else if (v == tv_time) {//最新
            // Only sets the openTime flag, so level and product filters chosen earlier stay active
            // alongside it.
            changeStatus(1);
            mRequestBean.openTime = true;
            mPageIndex = 1;
            getFollowOrderList();
        } else if (v == iv_guide) {
            // The guide image is visible only when mGifMap has entry "4" with a non-empty image,
            // as set in initData, so this lookup runs only when that entry was present at
            // start-up.
            RouteUtil.routePageByUrl((BaseActivity) mContext, myApplication.mGifMap.get("4").link);
        } else if (v == rl_notice) {//全网跟随通知
            RouteUtil.gotoActivity(mContext, CattleBillActivity.class, null);
        }
    }

    /**
     * Sets the filter button styles: 1 highlights "latest", 2 the level chooser, 3 the product
     * chooser, and any other value (0 here) restores every button and both chooser labels to their
     * defaults.
     */
    private void changeStatus(int status) {
        // Statuses 1 to 3 only switch "all" off and add one highlight, so highlights from earlier
        // choices stay lit until status 0 clears them.
        if (status == 1) {
            tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b6066));
            tv_time.setBackgroundResource(R.drawable.shape_line_4dp_fd7e26);
            tv_all.setBackgroundResource(R.drawable.shape_4dp_eaeaeb);
        } else if (status == 2) {
            tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b6066));
            tv_all.setBackgroundResource(R.drawable.shape_4dp_eaeaeb);
            ll_choose_level.setBackgroundResource(R.drawable.shape_line_4dp_fd7e26);
        } else if (status == 3) {
            tv_all.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b6066));
            tv_all.setBackgroundResource(R.drawable.shape_4dp_eaeaeb);
            ll_choose_product.setBackgroundResource(R.drawable.shape_line_4dp_fd7e26);
        } else {
            tv_time.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b6066));
            tv_level_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b6066));
            tv_choose_product.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b6066));
            tv_time.setBackgroundResource(R.drawable.shape_4dp_eaeaeb);
            ll_choose_level.setBackgroundResource(R.drawable.shape_4dp_eaeaeb);
            ll_choose_product.setBackgroundResource(R.drawable.shape_4dp_eaeaeb);
            tv_all.setBackgroundResource(R.drawable.shape_line_4dp_fd7e26);
            tv_choose_product.setText("品种");
            tv_level_name.setText("等级");
        }
    }

    /**
     * Builds the list state, the adapter with its row callbacks, and the guide image, then starts
     * the banner request; the first list request comes from onResume, not from here.
     */
    public void initData() {
        mFollowOrderList = new ArrayList<>();
        mRequestBean = new FollowOrderRequestBean();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(linearLayoutManager);
        followOrderAdapter = new FollowOrderAdapter();
        // Row callbacks receive a position and read mFollowOrderList directly, so they depend on
        // the adapter rows following that list's order.
        followOrderAdapter.setFollowOrderListener(new FollowOrderAdapter.FollowOrderListener() {
            @Override
            public void onClickDetail(String userId) {//去详情
                RouteUtil.toFollowOrderUserActivity((BaseActivity) mContext, userId);
            }

            @Override
            public void onClickFollow(int position) {//跟随
                // Guards against taps while the list is empty, for example after a page-1 result
                // with no rows has cleared it.
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }
                if (!isUserValidLogin()) {
                    return;
                }

                // User details are refreshed before the order dialog opens, so the dialog can work
                // with current account data.
                myApplication.updateUserDetail();

                FollowOrderBean followOrderBean = mFollowOrderList.get(position);
                // The product must already be in allGoodMap under the row's pro_code; it is also
                // stored in mGroupBean so later price events can update the open dialog.
                mGroupBean = myApplication.allGoodMap.get(followOrderBean.pro_code);
                if (mGroupBean != null) {
                    CreateOrderModule.getInstance().createOrder((BaseActivity) mContext, followOrderBean.trade_type, followOrderBean.order_id, mGroupBean, followOrderBean.unit_price, followOrderBean.user_id, 0);
                } else {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                }
            }

            @Override
            public void onClickReverseFollow(int position) {//反向跟随
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }
                if (!isUserValidLogin()) {
                    return;
                }

                myApplication.updateUserDetail();

                FollowOrderBean followOrderBean = mFollowOrderList.get(position);
                mGroupBean = myApplication.allGoodMap.get(followOrderBean.pro_code);
                if (mGroupBean != null) {
                    // Reverse follow flips the trade direction: a row with trade_type 1 opens the
                    // dialog with 2, and any other value opens it with 1.
                    CreateOrderModule.getInstance().createOrder((BaseActivity) mContext, followOrderBean.trade_type == 1 ? 2 : 1, followOrderBean.order_id, mGroupBean, followOrderBean.unit_price, followOrderBean.user_id, 0);
                } else {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                }
            }

            @Override
            public void onClickGoKLine(int position) {

                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }
                FollowOrderBean followOrderBean = mFollowOrderList.get(position);
                GoodsAllBean groupBean = myApplication.allGoodMap.get(followOrderBean.pro_code);
                if (groupBean == null) {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                    return;
                }
                RouteUtil.toMarketActivity((BaseActivity) mContext, groupBean.pro_code);
            }
        });
        rv_list.setAdapter(followOrderAdapter);

        // Entry "4" of mGifMap drives the guide image; without it or with an empty image URL the
        // image is hidden.
        GifBean gifBean = myApplication.mGifMap.get("4");
        if (gifBean != null && !TextUtils.isEmpty(gifBean.img)) {
            GlideUtils.showImageFitxyOptions(mContext, gifBean.img, iv_guide);
            iv_guide.setVisibility(View.VISIBLE);
        } else {
            iv_guide.setVisibility(View.GONE);
        }

        getProfitNewList();
    }

    //排行榜最新数据
    public void getProfitNewList() {
        // The banner is filled once, from initData; it is not reloaded on resume or refresh.
        mAppAction.getOrderSquare(new ActionCallbackListener<List<SellOrderInfoBean>>() {
            @Override
            public void onSuccess(List<SellOrderInfoBean> data) {
                mBarrageList = data;
                // The notice bar is shown only for a non-empty result; a null or empty list or a
                // failed request hides it.
                if (mBarrageList != null && mBarrageList.size() > 0) {
                    rl_notice.setVisibility(View.VISIBLE);
                    ts_notice.setAdapter(new RollingTextAdapter() {
                        @Override
                        public int getCount() {
                            // Both branches return the size, so the count is just the number of
                            // banner entries.
                            return mBarrageList.size() > 0 ? mBarrageList.size() : 0;
                        }

                        @Override
                        public View getView(Context mContext1, View contentView, int position) {
                            View view = View.inflate(mContext1, R.layout.item_notice_scroll, null);

                            MarqueeTextView tv_report = view.findViewById(R.id.it_tv);
                            SellOrderInfoBean sellOrderInfoBean = mBarrageList.get(position);
                            String str = "";
                            str = str + "恭喜 " + sellOrderInfoBean.nick_name + " ";
                            str = str + sellOrderInfoBean.pro_name + "增益";
                            // pro_loss is parsed as a double before ArithUtil formats it, and the
                            // amount is wrapped in a font tag that Utils.setHtmlText renders in
                            // red.
                            str = str + "<font color=\"#E2524D\"> " + ArithUtil.format(Double.valueOf(sellOrderInfoBean.pro_loss)) + "元</font>";
                            Utils.setHtmlText(tv_report, str);
                            return view;
                        }
                    });

                    ts_notice.setOnItemClickListener(new TextViewSwitcher.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                        }
                    });

                    // Flipping starts only with two or more entries; a single entry stays fixed.
                    if (mBarrageList.size() > 1) {
                        ts_notice.startFlipping();
                    }
                } else {
                    rl_notice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                rl_notice.setVisibility(View.GONE);
            }
        });
    }

    public void getFollowOrderList() {
        // Every request sends the full filter state, so a tab, level or product change keeps the
        // other filters that are already set.
        mAppAction.getFollowList(mPageIndex, mRequestBean.openTime, mRequestBean.contract, mRequestBean.follow, mRequestBean.level, new ActionCallbackListener<List<FollowOrderBean>>() {
            @Override
            public void onSuccess(List<FollowOrderBean> data) {
                completeRefresh();
                // Page 1 replaces the whole list, so a refresh or filter change drops rows from
                // the previous filter.
                if (mPageIndex == 1) {
                    if (data != null && data.size() > 0) {
                        // The returned list object itself becomes mFollowOrderList, so later pages
                        // are appended into it.
                        mFollowOrderList = data;
                    } else {
                        // An empty first page clears the old rows so the empty view appears
                        // instead of stale results.
                        mFollowOrderList.clear();
                    }
                } else {
                    if (data != null && data.size() > 0) {
                        mFollowOrderList.addAll(data);
                    }
                }
                // A page of exactly 10 rows is taken to mean more may follow; e.g. 10 rows keeps
                // load-more on, while 7 or 0 rows turns it off.
                if (data != null && data.size() == 10) {
                    refresh_layout.setEnableLoadMore(true);
                } else {
                    refresh_layout.setEnableLoadMore(false);
                }
                // The empty hint depends on the whole list, not on the last page, so an empty
                // later page keeps earlier rows visible.
                if (mFollowOrderList.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }

                updateOrderList();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                completeRefresh();
                // On failure the current list is left as it is, a raised page index is stepped
                // back, and the server message is shown as a toast.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void completeRefresh() {
        // Both refresh and load-more are finished after a 1000 ms delay, because either gesture
        // may have started the request.
        refresh_layout.finishRefresh(1000);
        refresh_layout.finishLoadMore(1000);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {//刷新列表及下单弹窗价格
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // A price update re-renders the list through the adapter and, when the order dialog is
            // showing for a product still in allGoodMap, pushes the new price into it.
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:
                updateOrderList();

                Map<String, GoodsAllBean> allGoodMap = myApplication.allGoodMap;
                if (mGroupBean != null && allGoodMap.get(mGroupBean.pro_code) != null && CreateOrderModule.getInstance().getOrderCreateDialog().isShowing()) {
                    CreateOrderModule.getInstance().setNewPrice();
                }
                break;
        }
    }

    private void updateOrderList() {
        // The adapter is given the result of Utils.completionFollow on the list, and this runs
        // both after loading and on every price event.
        followOrderAdapter.setDataList(Utils.completionFollow(mFollowOrderList));
    }

    @Override
    public void onClickLevel(String name, int level) {
        tv_level_name.setText(name);
        changeStatus(2);
        // The numeric level is sent as a string and stays set until "all" clears it.
        mRequestBean.level = String.valueOf(level);
        mPageIndex = 1;
        getFollowOrderList();

    }

    @Override
    public void onClickProduct(String name, String code) {
        tv_choose_product.setText(name);
        changeStatus(3);
        // The product code becomes the contract filter, and paging restarts at page 1 for the new
        // product.
        mRequestBean.contract = code;
        mPageIndex = 1;
        getFollowOrderList();
    }
}
