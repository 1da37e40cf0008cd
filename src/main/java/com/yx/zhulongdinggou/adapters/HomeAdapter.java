/*
 * Drives a home screen as one RecyclerView with nine rows. Positions 0 to 7 are fixed sections:
 * notice header, banner, menu, hot products, advert, important data, profit square and tip.
 * Position 8 is a tabbed bottom section. Each view type equals its row position, so every section
 * has exactly one holder. Setters replace adapter fields and call notifyItemChanged on the
 * matching position, and that holder's setData re-reads the shared fields when bound. Row clicks
 * go to the HomeListener or are routed directly through RouteUtil.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.HotTopicActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.CalendarBean;
import com.yx.zhulongdinggou.bean.DayBean;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.GifBean;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.bean.ImageItemBean;
import com.yx.zhulongdinggou.bean.ImportantBean;
import com.yx.zhulongdinggou.bean.NewsNoticeBean;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.interfaces.OnItemClickListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.ImageCycleView;
import com.yx.zhulongdinggou.view.MarqueeTextView;
import com.yx.zhulongdinggou.view.MyGridView;
import com.yx.zhulongdinggou.view.TextViewSwitcher;
import com.zc.mychart.model.GoodsAllBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every data field starts as an empty collection, so the is*Empty checks and the first binds
     * work before any setter runs. Setters store the passed reference as it is, and most readers
     * call isEmpty or size without a null check, so callers must pass non-null lists and maps.
     */
    private List<NewsNoticeBean> mNewsNoticeBeanList = new ArrayList<>();
    private List<ImageItemBean> mImageList = new ArrayList<>();
    private List<GoodsAllBean> mGoodsList = new ArrayList<>();
    /**
     * Only the entry under key "1" is ever read, by the advert row for both its image and its
     * click link.
     */
    private Map<String, GifBean> mGifMap = new HashMap<>();
    private List<HomeHotBean> mHomeHotList = new ArrayList<>();
    private List<SellOrderInfoBean> profitSquareList = new ArrayList<>();
    private List<ShopGoodsListBean> mHomeGoodsList = new ArrayList<>();
    private List<FollowOrderBean> mFollowList = new ArrayList<>();
    private List<CalendarBean> mCalendarList = new ArrayList<>();
    private List<DayBean> mDayList = new ArrayList<>();
    /**
     * Stays null until setImportantData runs; isImportantEmpty reports exactly that.
     */
    private ImportantBean impDataBean;
    /**
     * Written by setImportantData: true when the countdown end time is taken from the new bean,
     * false when the old end time is kept.
     */
    private boolean isResetTimer = false;
    private Context mContext;

    private LayoutInflater layoutInflater;

    private HomeListener mHomeListener;
    private MyApplication myApplication;
    private BaseActivity mActivity;
    private AppAction mAppAction;
    /**
     * Controls whether the tip image at TIP_INDEX is visible; changed only through setShowTip.
     */
    private boolean isShowTip;

    /**
     * The context must be a BaseActivity, because it is cast here and the cast result is used for
     * routing and login checks. Any other Context fails with a ClassCastException.
     */
    public HomeAdapter(Context context, HomeListener mHomeListener) {
        this.mContext = context;
        this.mActivity = (BaseActivity) mContext;
        this.layoutInflater = LayoutInflater.from(context);
        this.mHomeListener = mHomeListener;
        myApplication = (MyApplication) mContext.getApplicationContext();
        mAppAction = ((MyApplication) mContext.getApplicationContext()).getAppAction();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns the position itself for the fixed rows, so each case maps one
        // row to its layout and holder class.
        switch (viewType) {
            case HEADER_INDEX:
                return new HeadViewHolder(layoutInflater.inflate(R.layout.item_type_home_head, parent, false));
            case BANNER_INDEX:
                return new BannerViewHolder(layoutInflater.inflate(R.layout.item_type_home_banner, parent, false));
            case MENU_INDEX:
                return new MenuViewHolder(layoutInflater.inflate(R.layout.item_type_home_menu, parent, false));
            case PROBEAN_INDEX:
                // Keeps a reference to the most recently created hot-products holder, in addition
                // to returning it.
                hotProViewHolder = new HotProViewHolder(layoutInflater.inflate(R.layout.item_type_home_hot_pro, parent, false ));
                return hotProViewHolder;
            case ADVERT_INDEX:
                return new AdvertViewHolder(layoutInflater.inflate(R.layout.item_type_home_advert, parent, false ));
            case IMPORTANT_INDEX:
                return new ImportantDataViewHolder(layoutInflater.inflate(R.layout.item_type_home_important_data, parent, false));
            case PROFIT_SQUARE:
                return new ProfitSquareViewHolder(layoutInflater.inflate(R.layout.item_type_home_square_list, parent, false));
            case TIP_INDEX:
                return new SafeTipViewHolder(layoutInflater.inflate(R.layout.item_type_home_safe_tip, parent, false));
            case FRONT_FIXED_ITEM_COUNT:
                return new MarketAndOrderViewHolder(layoutInflater.inflate(R.layout.item_type_home_market_order, parent, false));
        }
        // Reached only for view types outside 0..8, which getItemViewType never produces.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        long startTime = System.currentTimeMillis();
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof MenuViewHolder) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof HotProViewHolder) {
            HotProViewHolder viewHolder = (HotProViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof AdvertViewHolder) {
            AdvertViewHolder viewHolder = (AdvertViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof ImportantDataViewHolder) {
            ImportantDataViewHolder viewHolder = (ImportantDataViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof ProfitSquareViewHolder) {
            ProfitSquareViewHolder viewHolder = (ProfitSquareViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof SafeTipViewHolder) {
            SafeTipViewHolder viewHolder = (SafeTipViewHolder) holder;
            viewHolder.setData();
        } else if (holder instanceof MarketAndOrderViewHolder) {
            MarketAndOrderViewHolder viewHolder = (MarketAndOrderViewHolder) holder;
            viewHolder.setData();
        }
        
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 to 7 get their own type, and any later row gets type 8. For example, position 3
        // returns PROBEAN_INDEX (3) and position 8 returns FRONT_FIXED_ITEM_COUNT (8).
        if (position < FRONT_FIXED_ITEM_COUNT) {
            return position;
        } else {
            return FRONT_FIXED_ITEM_COUNT;
        }
    }

    @Override
    public int getItemCount() {
        // Eight fixed rows plus one bottom section gives 9. Position 8 is the last row, so the
        // bottom section is always shown.
        return FRONT_FIXED_ITEM_COUNT + 1;
    }

    /**
     * 设置公告
     *
     * @param bean
     */
    public void setNewsNoticeList(List<NewsNoticeBean> bean) {
        // The header holder checks this list for null and emptiness itself, but isNoticeEmpty
        // calls isEmpty directly.
        this.mNewsNoticeBeanList = bean;
        notifyItemChanged(HEADER_INDEX, true);
    }

    /**
     * 更新新手指南
     *
     */
    public void updateNewer() {
        // Rebinds the header without new data, so its login-dependent guide icon and
        // unread-message dot are read again from login state and preferences.
        notifyItemChanged(HEADER_INDEX, true);
    }


    public void setImageList(List<ImageItemBean> imageList) {
        this.mImageList = imageList;
        notifyItemChanged(BANNER_INDEX, true);
    }

    public void setDayList(List<DayBean> dayList) {
        this.mDayList = dayList;
        // Day items are shown only in the bottom section's calendar tab (index 1), so this rebinds
        // position 8.
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
    }

    /**
     * 热卖商品
     */
    public void setGoodsList(List<GoodsAllBean> goodsList) {
        this.mGoodsList = goodsList;
        notifyItemChanged(PROBEAN_INDEX, true);
    }

    /**
     * 广告图
     */
    public void setGifList(Map<String, GifBean> gifMap) {
        this.mGifMap = gifMap;
        notifyItemChanged(ADVERT_INDEX, true);
    }

    /**
     * 重大数据 时间
     */
    public void setImportantData(final ImportantBean bean) {
        // The bean must be non-null, because its end_time is read before any check. With no
        // earlier bean, oldTime stays 0.
        long oldTime = 0;
        if (impDataBean != null)
            oldTime = impDataBean.end_time;

        long newTime = bean.end_time;
        // A small change in end time keeps the running value. For example, old 1000 and new 1005
        // differ by 5, which is not over 10, so isResetTimer is false. Old 1000 and new 1020
        // differ by 20, so it is true. The first bean always resets.
        isResetTimer = impDataBean == null || Math.abs(newTime - oldTime) > 10;
        impDataBean = bean;
        // Keeps the old end time by writing it into the caller's new bean object. With old 1000
        // and new 1005, the stored bean ends up with end_time 1000.
        if (!isResetTimer)
            impDataBean.end_time = oldTime;
        notifyItemChanged(IMPORTANT_INDEX, true);
    }

    /**
     * 收益广场
     *
     * @param list
     */
    public void setProfitSquareList(List<SellOrderInfoBean> list) {
        this.profitSquareList = list;
        // The bottom section's tab 0 shows the same list, so both rows are rebound.
        notifyItemChanged(PROFIT_SQUARE, true);
        notifyBottomTypeList();
    }

    /**
     * 重大数据
     *
     * @param hotList
     */
    public void setHomeHotList(List<HomeHotBean> hotList) {
        this.mHomeHotList = hotList;
        // The important-data row displays this hot list, not impDataBean, so it is rebound to show
        // the new items.
        notifyItemChanged(IMPORTANT_INDEX, true);
    }

    public void setShowTip(boolean show) {
        isShowTip = show;
        notifyItemChanged(TIP_INDEX, true);
    }

    public void setHomeGoodsList(List<ShopGoodsListBean> list) {
        // No rebind is requested, so the goods grid (tab 2) picks up this list only on the next
        // bind of position 8, such as a tab switch or another bottom-section setter.
        this.mHomeGoodsList = list;
    }

    public void setFollowList(List<FollowOrderBean> followList) {
        this.mFollowList = followList;
        // Rebinds the bottom section so its current tab is rendered again.
        notifyBottomTypeList();
    }

    /**
     * 经济日历
     *
     * @param dayList
     */
    public void setEconomicsList(List<CalendarBean> dayList) {
        this.mCalendarList = dayList;
        // Calendar items feed tab 1 of the bottom section; the list becomes visible there on the
        // rebind below.
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
    }

    public void notifyBottomTypeList() {
        // Rebinds position 8, which re-renders only the currently chosen tab through
        // showListByType.
        notifyItemChanged(FRONT_FIXED_ITEM_COUNT, true);
    }

    public boolean isNoticeEmpty() {
        // These checks read the current field, so they reflect the last setter call. A null passed
        // to a setter makes the matching check throw.
        return mNewsNoticeBeanList.isEmpty();
    }

    public boolean isBannerEmpty() {
        return mImageList.isEmpty();
    }

    public boolean isHotEmpty() {
        return mGoodsList.isEmpty();
    }

    public boolean isGifEmpty() {
        return mGifMap.isEmpty();
    }

    public boolean isImportantEmpty() {
        // impDataBean is the only optional object field, so emptiness here means setImportantData
        // has not run yet.
        return impDataBean == null;
    }

    public boolean isHomeHotEmpty() {
        return mHomeHotList.isEmpty();
    }

    public boolean isProfitSquareEmpty() {
        return profitSquareList.isEmpty();
    }

    public boolean isHomeGoodsEmpty() {
        return mHomeGoodsList.isEmpty();
    }

    public boolean isEconomicsEmpty() {
        return mCalendarList.isEmpty();
    }

    public boolean isFollowEmpty() {
        return mFollowList.isEmpty();
    }

    public boolean isDayListEmpty() {
        return mDayList.isEmpty();
    }

    public List<FollowOrderBean> getmFollowList() {
        // Returns the stored list reference itself, so the caller and the adapter share one list.
        return mFollowList;
    }

    /**
     * 首页点击监听事件
     */
    public interface HomeListener {

        /**
         * Called from the onImageClick of both the header and the banner holders with the tapped
         * ImageItemBean's url.
         */
        void onClickBanner(String url); // 点击头部banner

        void onClickCustomService(); // 点击客服

        void onClickMessage(); // 点击消息

        /**
         * Called from the calendar tab with the CalendarBean at the tapped position of the
         * adapter's current calendar list.
         */
        void onClickCalendar(CalendarBean calendar);

        /**
         * Called from the goods grid (tab 2) with the tapped item taken from the inner adapter's
         * data list.
         */
        void onClickBuyGoods(ShopGoodsListBean goods);

        void onClickHotPro(GoodsAllBean goodsAllBean); // 点击热卖商品

        /**
         * Called by the important-data holder with impDataBean's link and title.
         */
        void onClickImportantData(String link, String title); // 点击重大数据

        void onClickTicket(); // 免费领票

        void onClickInvestSchool(); // 投资学院

        void onClickProfitSquare(); // 收益广场

        void onClickFollowGroupBean(GoodsAllBean goodsAllBean); // 跟单列表

        void onClickFollowOrder(); // 跟单大厅

        void onClickDay(DayBean dayBean); // 点击交易日
    }

    /**
     * Each constant is both an adapter position and a view type, because getItemViewType returns
     * the position for rows below FRONT_FIXED_ITEM_COUNT. Reordering them changes both layout
     * order and type mapping.
     */
    private static final int HEADER_INDEX = 0; // 头部滚动公告栏
    private static final int BANNER_INDEX = 1; // banner图
    private static final int MENU_INDEX = 2; // 菜单
    private static final int PROBEAN_INDEX = 3; // 热卖商品
    private static final int ADVERT_INDEX = 4; // 广告图
    private static final int IMPORTANT_INDEX = 5; // 重大数据
    private static final int PROFIT_SQUARE = 6; // 收益广场
    private static final int TIP_INDEX = 7;  // 提示
    /**
     * Also used as the position and view type of the single bottom row. With the value 8,
     * getItemCount gives 9.
     */
    private static final int FRONT_FIXED_ITEM_COUNT = 8; // 底部列表之前的固定条目数

    /**
     * Index of the selected bottom tab: 0 shows the profit list, 1 the calendar with its day grid,
     * 2 the goods grid. It lives on the adapter, so a recreated bottom holder restores the same
     * tab and its bold label.
     */
    private int mChooseProfit = 0;

    private HotProViewHolder hotProViewHolder;

    /**
     * 头部，滚动公告栏
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            ImageCycleView.ImageCycleViewListener {

        /**
         * The header row: unread-message dot, guide icon for logged-out users, and a rolling
         * notice bar fed from mNewsNoticeBeanList.
         */
        private LinearLayout ll_customer_service; // 客服
        private View ll_message; // 消息
        private TextView tv_app_name; // 欢迎
        private View view_message_dot; // 点
        private ImageView iv_guide;
        private TextViewSwitcher ts_notice; // 公告
        private RelativeLayout rl_notice;

        HeadViewHolder(View view) {
            super(view);
            ll_customer_service = view.findViewById(R.id.ll_customer_service);
            ll_message = view.findViewById(R.id.ll_message);
            tv_app_name = view.findViewById(R.id.tv_app_name);
            view_message_dot = view.findViewById(R.id.view_message_dot);
            iv_guide = view.findViewById(R.id.iv_guide);

            rl_notice = view.findViewById(R.id.rl_notice);
            ts_notice = view.findViewById(R.id.ts_notice);

            ll_customer_service.setOnClickListener(this);
            ll_message.setOnClickListener(this);
            tv_app_name.setOnClickListener(this);
            iv_guide.setOnClickListener(this);

        }

        /**
         * Re-runs in full on every bind: the dot follows the boolean preference "sp_has_message",
         * the guide icon shows only when not logged in, and the notice bar shows only when notices
         * exist.
         */
        private void setData() {
            LogUtil.d("head setdata");
            //是否有未读消息
            boolean hasUnReadMessage = DataUtils.getBooleanSPByTag(mContext, "sp_has_message");
            if (hasUnReadMessage) {
                view_message_dot.setVisibility(View.VISIBLE);
            } else {
                view_message_dot.setVisibility(View.GONE);
            }
            if (!DataUtils.isLogin(mContext)) {
                iv_guide.setVisibility(View.VISIBLE);
            } else {
                iv_guide.setVisibility(View.GONE);
            }
            // Each bind installs a new rolling adapter and click listener. Both read
            // mNewsNoticeBeanList when called, so they follow the latest list. Flipping starts
            // only with two or more notices; a single notice stays still.
            if (mNewsNoticeBeanList != null && mNewsNoticeBeanList.size() > 0) {
                rl_notice.setVisibility(View.VISIBLE);
                /*   公告  **/
                ts_notice.setAdapter(new RollingTextAdapter() {
                    @Override
                    public int getCount() {
                        // Returns the list size, or 0 when it is empty.
                        return mNewsNoticeBeanList.size() > 0 ? mNewsNoticeBeanList.size() : 0;
                    }

                    @Override
                    public View getView(final Context context, View rootView, int position) {
                        View myView = View.inflate(context, R.layout.item_notice_scroll, null);
                        MarqueeTextView tv_report = myView.findViewById(R.id.it_tv);
                        // Positions come from the switcher and index directly into the current
                        // notice list, using each notice's title as the scrolling text.
                        String desc = mNewsNoticeBeanList.get(position).title;
                        tv_report.setText(desc);
                        return myView;
                    }
                });
                /*   公告条目点击事件  **/
                ts_notice.setOnItemClickListener(new TextViewSwitcher.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Opens the tapped notice's url in the in-app web page.
                        RouteUtil.toWebViewActivity(mActivity, mNewsNoticeBeanList.get(position).url);
                    }
                });
                /*   轮播公告文字  **/
                if (mNewsNoticeBeanList.size() > 1)
                    ts_notice.startFlipping();
            } else {
                rl_notice.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Taps that FastClickUtil reports as too fast are dropped before any routing.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_guide:
                    RouteUtil.toRechargeActivity(((BaseActivity) mContext));
                    break;
                case R.id.ll_customer_service: // 客服
                    mHomeListener.onClickCustomService();
                    break;
                // This case has no break and falls into default, which only breaks. The
                // tv_app_name case below is a separate label and is not reached from here.
                case R.id.ll_message: // 消息
                    mHomeListener.onClickMessage();
                default:
                    break;
                case R.id.tv_app_name: // 欢迎语
                    // Only acts while logged out; the result of isUserValidLogin is ignored here.
                    if (!DataUtils.isLogin(mContext))
                        ((BaseActivity) mContext).isUserValidLogin();
                    break;
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            GlideUtils.showImageOptions(mContext, imageURL, imageView);
        }

        @Override
        public void onImageClick(ImageItemBean info, int postion, View imageView) {
            mHomeListener.onClickBanner(info.url);
        }
    }

    /**
     * 滚动轮播图
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder implements ImageCycleView.ImageCycleViewListener {

        private ImageCycleView icv_image;

        public BannerViewHolder(View view) {
            super(view);
            icv_image = view.findViewById(R.id.icv_image);
        }

        private void setData() {
            LogUtil.d("banner setdata");

            // banner
            if (mImageList.size() > 0) {
                // Passes this holder as the listener, so every banner image loads through
                // displayImage below and its clicks go to onImageClick.
                icv_image.setImageResources(mImageList, BannerViewHolder.this);
                icv_image.setVisibility(View.VISIBLE);
            } else {
                icv_image.setVisibility(View.GONE);
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // The banner draws rounded images, passing 6 as the rounding argument.
            GlideUtils.showImageRoundOptions(mContext, imageURL, imageView, 6);
        }

        @Override
        public void onImageClick(ImageItemBean info, int position, View imageView) {
            mHomeListener.onClickBanner(info.url);
        }
    }

    /**
     * 菜单栏
     */
    private class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View rl_study;
        private View rl_customer;
        private View rl_ticket;
        private View rl_follow;

        MenuViewHolder(View view) {
            super(view);
            rl_study = view.findViewById(R.id.rl_study);
            rl_customer = view.findViewById(R.id.rl_customer);
            rl_ticket = view.findViewById(R.id.rl_ticket);
            rl_follow = view.findViewById(R.id.rl_follow);

            rl_study.setOnClickListener(this);
            rl_customer.setOnClickListener(this);
            rl_ticket.setOnClickListener(this);
            rl_follow.setOnClickListener(this);

        }

        /**
         * Only logs: the menu's content is static, and its behaviour lives in the click handler.
         */
        private void setData() {
            LogUtil.d("menu setdata");
        }

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                /*   福利  **/
                case R.id.rl_customer:
                    // The welfare page opens only when isUserValidLogin returns true.
                    if (((BaseActivity) mContext).isUserValidLogin())
                        RouteUtil.toWelfareActivity((BaseActivity) mContext);
                    break;
                /*   投资学校  **/
                case R.id.rl_study:
                    mHomeListener.onClickInvestSchool();
                    break;
                /*   跟单大厅  **/
                case R.id.rl_follow:
                    mHomeListener.onClickFollowOrder();
                    break;
                /*   体验票  **/
                case R.id.rl_ticket:
                    mHomeListener.onClickTicket();
                    break;
            }
        }
    }

    /**
     * 热卖商品
     */
    private class HotProViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RecyclerView rv_list;
        private HomeHotItemAdapter homeHotItemAdapter;

        HotProViewHolder(View view) {
            super(view);
            rv_list = view.findViewById(R.id.rv_list);

            // The inner list refuses vertical scrolling and has nested scrolling disabled, so the
            // outer home list does all scrolling and the inner one lays out all its rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setSmoothScrollbarEnabled(false);
            rv_list.setHasFixedSize(true);
            rv_list.setNestedScrollingEnabled(false);
            rv_list.setFocusable(false);
            rv_list.setLayoutManager(linearLayoutManager);
        }

        private void setData() {
            // The inner adapter is created once per holder and attached once; later binds only
            // push the current goods list into it.
            if (homeHotItemAdapter == null) {
                homeHotItemAdapter = new HomeHotItemAdapter();
                rv_list.setAdapter(homeHotItemAdapter);
            }
            homeHotItemAdapter.setDataList(mGoodsList);
            // A new listener is set on each bind. It reads mGoodsList at click time rather than
            // the list passed in.
            homeHotItemAdapter.setOnItemClickListener(new OnItemClickListener<GoodsAllBean>() {
                @Override
                public void onItemClick(List<GoodsAllBean> data, View view, int position, long id) {
                    // With no goods loaded, a tap shows a toast asking the user to restart the
                    // app, and nothing is routed.
                    if(mGoodsList==null||mGoodsList.size()<=0){
                        ToastUtil.showToast(mContext,"加载商品失败，请重启应用");
                        return;
                    }
                    // A position equal to the list size has no goods item behind it and is
                    // ignored. For example, with 3 goods, position 3 returns here.
                    if(position==mGoodsList.size()){
                        return;
                    }
                    // Valid positions 0..size-1 map directly to mGoodsList entries passed to
                    // onClickHotPro.
                    GoodsAllBean mGroupBean = mGoodsList.get(position);
                    mHomeListener.onClickHotPro(mGroupBean);
                }
            });

        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }

    private class AdvertViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_gif;

        public AdvertViewHolder(View view) {
            super(view);
            iv_gif = view.findViewById(R.id.iv_gif);
            iv_gif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image is visible, and so clickable, only after a bind found an entry
                    // under "1". This lookup reads the map at click time.
                    RouteUtil.routePageByUrl(mActivity, mGifMap.get("1").link);
                }
            });
        }

        private void setData() {
            // Shows the advert only when the "1" entry exists and its img is non-empty; otherwise
            // the row collapses to GONE.
            GifBean bean = mGifMap.get("1");
            if (bean != null && !TextUtils.isEmpty(bean.img)) {
                iv_gif.setVisibility(View.VISIBLE);
                GlideUtils.showImageFitxyOptions(mContext, bean.img, iv_gif);
            } else {
                iv_gif.setVisibility(View.GONE);
            }
        }
    }
    private class ImportantDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RecyclerView rv_important;
        private final LinearLayout rl_border;
        private final LinearLayout ll_more;

        private final ImportantAdapter importantAdapter;

        ImportantDataViewHolder(View view) {
            super(view);
            rv_important = view.findViewById(R.id.rv_important);
            rl_border = view.findViewById(R.id.rl_border);
            ll_more = view.findViewById(R.id.ll_more);

            // One inner adapter per holder, created without data; setData fills it later.
            importantAdapter = new ImportantAdapter(mContext, null);

            importantAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List data, View view, int position, long id) {
                    // Each item in the data list is cast to HomeHotBean, and its title and content
                    // open the detail page.
                    HomeHotBean hotData = (HomeHotBean) data.get(position);
                    RouteUtil.toHotNewsDetailActivity(((BaseActivity) mContext), hotData.title, hotData.content);
                }
            });
            rv_important.setLayoutManager(new LinearLayoutManager(mContext));
            rv_important.setAdapter(importantAdapter);

            ll_more.setOnClickListener(this);
        }

        private void setData() {
            // The whole bordered block hides when there are no hot items, leaving the row empty.
            if (mHomeHotList.isEmpty()) {
                rl_border.setVisibility(View.GONE);
            } else {
                rl_border.setVisibility(View.VISIBLE);
                importantAdapter.setData(mHomeHotList);

            }
        }

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_border: // 点击重大数据
                    // Reads impDataBean, which is null until setImportantData has run.
                    mHomeListener.onClickImportantData(impDataBean.link, impDataBean.title);
                    break;
                case R.id.ll_more: // 点击更多
                    // "More" opens HotTopicActivity with no extras.
                    RouteUtil.gotoActivity(mContext, HotTopicActivity.class,null);
                    break;
            }
        }
    }

    private class ProfitSquareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextViewSwitcher ts_notice;
        private LinearLayout ll_profit;

        public ProfitSquareViewHolder(View view) {
            super(view);
            ll_profit = view.findViewById(R.id.ll_profit);
            ts_notice = view.findViewById(R.id.ts_notice);
            ll_profit.setOnClickListener(this);
        }

        public void setData() {
            // Always hides ll_profit, so this row stays collapsed whatever profitSquareList holds.
            ll_profit.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                // The only case handled; it opens the profit square through the listener.
                case R.id.ll_profit:
                    mHomeListener.onClickProfitSquare();
            }
        }
    }

    private class SafeTipViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_tip;

        public SafeTipViewHolder(View view) {
            super(view);
            iv_tip = view.findViewById(R.id.iv_tip);
        }

        public void setData() {
            // The tip image follows isShowTip, which setShowTip changes before rebinding this row.
            if (!isShowTip) {
                iv_tip.setVisibility(View.GONE);
            } else {
                iv_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    private class MarketAndOrderViewHolder extends RecyclerView.ViewHolder implements RadioGroup.OnCheckedChangeListener{

        private final RadioGroup rg_group;
        private final RecyclerView rv_list;
        private LinearLayout ll_no_data;
        private final MyGridView gv_day;

        /**
         * Two non-scrolling layout managers are kept and swapped on the one rv_list: the linear
         * one for the profit and calendar lists, the two-column grid for goods.
         */
        private LinearLayoutManager linearLayoutManager;
        private GridLayoutManager gridLayoutManager;

        private HomeGoodsAdapter homeGoodsAdapter;
        private CattleBillAdapter cattleAdapter;
        private EconomicsAdapter mEconomicsAdapter;
        private HomeDayAdapter dayAdapter;

        public MarketAndOrderViewHolder(View view) {
            super(view);
            rg_group = view.findViewById(R.id.rg_group);
            ll_no_data = view.findViewById(R.id.ll_no_data);
            rv_list = view.findViewById(R.id.rv_list);
            gv_day = view.findViewById(R.id.gv_day);

            gridLayoutManager = new GridLayoutManager(mContext,2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Like the hot list, the bottom list leaves all scrolling and focus to the outer home
            // list.
            rv_list.setHasFixedSize(true);
            rv_list.setNestedScrollingEnabled(false);
            rv_list.setFocusable(false);

            // Adapters are built once per holder; showListByType only chooses which to attach and
            // pushes the current list into it.
            initAdapters();

            rg_group.setOnCheckedChangeListener(MarketAndOrderViewHolder.this);
            // Bolds the label for the stored tab index so a recreated holder matches
            // mChooseProfit. Content is drawn later in setData.
            setTextStyle(mChooseProfit);

        }

        private void initAdapters() {

            homeGoodsAdapter = new HomeGoodsAdapter();
            // This listener uses the data list the adapter passes in, unlike the others below,
            // which read adapter fields.
            homeGoodsAdapter.setOnItemClickListener(new OnItemClickListener<ShopGoodsListBean>() {
                @Override
                public void onItemClick(List<ShopGoodsListBean> data, View view, int position, long id) {
                    mHomeListener.onClickBuyGoods(data.get(position));
                }
            });

            // Built with the list reference held at this moment. A later setProfitSquareList
            // replaces the field, which is why showListByType pushes the current list again.
            cattleAdapter = new CattleBillAdapter(mContext,profitSquareList);
            cattleAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List data, View view, int position, long id) {
                    // Indexes the adapter's current profitSquareList field and opens the market
                    // page for that order's pro_code.
                    SellOrderInfoBean bean =profitSquareList.get(position);
                    RouteUtil.toMarketActivity((BaseActivity) mContext, bean.pro_code);
                }
            });

            // Built with the current calendar list; later lists reach it through setData in
            // showListByType, and clicks read mCalendarList at click time.
            mEconomicsAdapter = new EconomicsAdapter(mContext, mCalendarList);
            mEconomicsAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List data, View view, int position, long id) {
                    mHomeListener.onClickCalendar(mCalendarList.get(position));
                }
            });

            // The day grid is a plain AdapterView; showListByType refreshes its data and
            // re-attaches it each time tab 1 is shown.
            dayAdapter = new HomeDayAdapter(mContext, mDayList);
            gv_day.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped day in the grid adapter before reporting the DayBean at
                    // that position from the current mDayList.
                    dayAdapter.setPosition(position);
                    mHomeListener.onClickDay(mDayList.get(position));
                }
            });
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Radio ids map to tab indexes 0, 1 and 2. Any other id leaves mChooseProfit
            // unchanged, so the check below skips the refresh.
            int oldType = mChooseProfit;

            switch (checkedId) {
                case R.id.rb_follow_order: // 跟投大厅
                    mChooseProfit = 0;
                    break;
                case R.id.rb_calendar: // 经济日历
                    mChooseProfit = 1;
                    break;
                case R.id.rb_goods_mail: // 买卖邮
                    mChooseProfit = 2;
                    break;
            }

            // Re-renders only on a real change. For example, moving from tab 0 to rb_calendar
            // gives 1: label 1 becomes bold and the calendar with the day grid is shown.
            if (oldType != mChooseProfit) {
                setTextStyle(mChooseProfit);
                showListByType(mChooseProfit);
            }

        }

        private void showListByType(int type) {
            // Starts as empty, so any type other than 0, 1 or 2 shows the no-data view and hides
            // the list.
            boolean isEmpty = true;
            switch (type){
                case 0:
                    // Tab 0 uses the linear layout and the profit adapter, and only when there is
                    // data. When empty, the previously attached adapter stays on the hidden list.
                    isEmpty = profitSquareList.isEmpty();
                    if (!isEmpty){
                        rv_list.setLayoutManager(linearLayoutManager);
                        rv_list.setAdapter(cattleAdapter);

                        // The current list is pushed on every show (as on the other tabs), so an
                        // equal-length list with changed contents is shown as well.
                        cattleAdapter.setData(profitSquareList);
                    }
                    break;
                case 1:
                    isEmpty = mCalendarList.isEmpty();
                    // The day grid is filled and attached even when the calendar list is empty, so
                    // tab 1 can show days over the no-data view.
                    dayAdapter.setDataSource(mDayList);
                    gv_day.setAdapter(dayAdapter);
                    if (!isEmpty){
                        rv_list.setLayoutManager(linearLayoutManager);
                        rv_list.setAdapter(mEconomicsAdapter);
                        mEconomicsAdapter.setData(mCalendarList);
                        rv_list.setAdapter(mEconomicsAdapter);
                    }
                    break;
                case 2:
                    isEmpty = mHomeGoodsList.isEmpty();
                    if (!isEmpty){
                        // Goods use the two-column grid. For example, 4 goods give 2 rows of 2.
                        rv_list.setLayoutManager(gridLayoutManager);
                        rv_list.setAdapter(homeGoodsAdapter);

                        homeGoodsAdapter.setShopGoodsListBeans(mHomeGoodsList);
                    }
                    break;
            }
            // Exactly one of the no-data view and rv_list is visible. The day grid shows only on
            // tab 1, independent of emptiness.
            ll_no_data.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            rv_list.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            gv_day.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        }

        // 设置菜单字符风格
        private void setTextStyle(int checkedId) {
            // The parameter is a tab index, not a view id. Each RadioGroup child must be a
            // RadioButton, in the same order as indexes 0, 1, 2, for example index 1 bold and the
            // others normal.
            for (int index = 0; index < rg_group.getChildCount(); index++) {
                RadioButton radioButton = (RadioButton) rg_group.getChildAt(index);
                if (checkedId == index) {
                    radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }

        public void setData(){
            // Every bind of position 8 re-renders the stored tab. This is how the bottom setters'
            // notifyItemChanged calls reach the screen.
            showListByType(mChooseProfit);
        }
    }
}
