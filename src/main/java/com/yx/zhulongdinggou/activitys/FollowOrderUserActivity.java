/*
 * Shows a profile page for one user, named by the "user_id" intent extra, with that user's stats,
 * a follow button and two tabs: an order-share pie chart and a paged list of the user's orders.
 * Each onResume fetches the user's info, and its success callback stores mDataInfo, fills the
 * header views, sets names and colors on the product entries, and then calls showPageData.
 * showPageData either draws the pie chart or loads page 1 of the order list. Paging, tab drawing
 * and follow toggling all read mDataInfo, so they do nothing until that info call has succeeded.
 * List rows can open an order in the same or the reversed direction, or open the market screen, by
 * looking up the row's product in the application's product map.
 */
package com.yx.zhulongdinggou.activitys;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.FollowOrderAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.FollowGreatPeopleInfo;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.FollowTradeInfo;
import com.yx.zhulongdinggou.bean.FollowUserBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.MedalUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.CreateOrderModule;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on rg_group, so onCheckedChanged is the entry point for every tab switch.
 */
public class FollowOrderUserActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ImageView iv_user_header;
    private TextView tv_user_name;
    private ImageView iv_vip;
    private TextView tv_follow;
    private TextView tv_fans;
    private TextView tv_is_follow;
    private TextView tv_follow_times;
    private LinearLayout ll_top_label;
    private TextView tv_profit_rate;
    private TextView tv_week_win_rate;
    private TextView tv_win_order;
    private RadioGroup rg_group;
    private RecyclerView rv_list;
    private SmartRefreshLayout refresh_layout;
    private NestedScrollView nsv_empty_scroll;
    private TextView tv_empty;
    private NestedScrollView nsv_scroll;
    private TextView tv_follow_money_01;
    private TextView tv_follow_money_02;
    private TextView tv_follow_money_03;
    private PieChart pie_chart;
    private LinearLayout ll_order_desc;
    /**
     * The value 1 selects the paged order list and 0 selects the pie chart; mChooseIndex starts at
     * 0, so the pie chart is the first tab shown.
     */
    private final int TAB_FOLLOW_ORDER = 1;
    private final int TAB_TRADE_DETAIL = 0;
    private int mChooseIndex = 0;
    private FollowOrderAdapter mFollowAdapter;
    /**
     * The adapter callbacks read this list at the position they receive. Page 1 replaces it and
     * later pages append to it.
     */
    private List<FollowOrderBean> mFollowOrderList;
    /**
     * Slice colors, matched to mPieEntrys by index; setPieChart clears and refills both lists
     * together.
     */
    private List<Integer> mColors = new ArrayList<>();
    private FollowGreatPeopleInfo mDataInfo;
    /**
     * Holds the direction of the pending follow request, so the success callback knows whether to
     * add or remove the follow.
     */
    private boolean isAdd;
    /**
     * Page numbers start at 1. Load-more increments this before its request, and a failed later
     * page decrements it again.
     */
    private int mPageIndex = 1;
    private String mUserId;
    private List<PieEntry> mPieEntrys;
    /**
     * The sum of order_count over all products rather than a maximum; it is the pie's denominator
     * and the number in the center text.
     */
    private int maxOrderNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Compared with the signed-in user's id to hide the follow button, and sent with the info
        // and follow requests.
        mUserId = getIntent().getStringExtra("user_id");

        mPieEntrys = new ArrayList<>();

        initData();
    }

    private void initData() {
        mFollowOrderList = new ArrayList<>();
        mFollowAdapter = new FollowOrderAdapter();
        // Each row callback gets an adapter position and reads mFollowOrderList at that index; an
        // empty list makes every callback return at once.
        mFollowAdapter.setFollowOrderListener(new FollowOrderAdapter.FollowOrderListener() {
            @Override
            public void onClickDetail(String userId) {
            }

            @Override
            public void onClickFollow(int position) {
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }
                // Nothing happens unless isUserValidLogin passes. The application's user detail
                // refresh is requested before the order form opens.
                if (isUserValidLogin()) {
                    myApplication.updateUserDetail();

                    FollowOrderBean bean = mFollowOrderList.get(position);

                    // The row's pro_code is looked up in the product map; a missing product shows
                    // a toast and no order form.
                    GoodsAllBean mGroupBean = myApplication.allGoodMap.get(bean.pro_code);

                    if (mGroupBean != null) {
                        // Opens the order form with the row's own direction, order id, product,
                        // unit price and user id.
                        CreateOrderModule.getInstance().createOrder(
                                (BaseActivity) mContext,
                                bean.trade_type,
                                bean.order_id,
                                mGroupBean,
                                bean.unit_price,
                                bean.user_id,
                                0
                        );
                    } else {
                        ToastUtil.showToast(mContext, "未获取的产品信息");
                    }

                }

            }

            @Override
            public void onClickReverseFollow(int position) {
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }
                if (isUserValidLogin()) {
                    myApplication.updateUserDetail();

                    FollowOrderBean bean = mFollowOrderList.get(position);

                    GoodsAllBean mGroupBean = myApplication.allGoodMap.get(bean.pro_code);

                    // Only trade_type 1 becomes 2; every other value becomes 1.
                    if (mGroupBean != null) {
                        // reverse direction: 1 <-> 2
                        CreateOrderModule.getInstance().createOrder(
                                (BaseActivity) mContext,
                                bean.trade_type == 1 ? 2 : 1,

                                bean.order_id,
                                mGroupBean,
                                bean.unit_price,
                                bean.user_id,
                                0
                        );
                    } else {
                        ToastUtil.showToast(mContext, "未获取的产品信息");
                    }

                }
            }

            @Override
            public void onClickGoKLine(int position) {
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }
                FollowOrderBean itemBean = mFollowOrderList.get(position);
                GoodsAllBean mGroupBean = myApplication.allGoodMap.get(itemBean.pro_code);
                if (mGroupBean == null) {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                    return;
                }
                // Navigates with the pro_code of the product found in the map, after the same
                // missing-product check.
                RouteUtil.toMarketActivity((BaseActivity) mContext, mGroupBean.pro_code);
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(mFollowAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the follow button on the user's own profile before the network reply arrives;
        // showAddView runs the same check after it.
        if (DataUtils.getUserId(mContext).equals(mUserId)) {
            tv_is_follow.setVisibility(View.GONE);
        }
        // Runs on every resume, so each return to this screen refetches the info and, through
        // showPageData, reloads whichever tab is selected.
        getFollowGreatUserInfo();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_follow_order_user;
    }

    @Override
    protected void findViews() {
        iv_user_header = (ImageView) $(R.id.iv_user_header);
        tv_user_name = (TextView) $(R.id.tv_user_name);
        iv_vip = (ImageView) $(R.id.iv_vip);
        tv_follow = (TextView) $(R.id.tv_follow);
        tv_fans = (TextView) $(R.id.tv_fans);
        tv_is_follow = (TextView) $(R.id.tv_is_follow);
        tv_follow_times = (TextView) $(R.id.tv_follow_times);
        ll_top_label = (LinearLayout) $(R.id.ll_top_label);
        tv_profit_rate = (TextView) $(R.id.tv_profit_rate);
        tv_week_win_rate = (TextView) $(R.id.tv_week_win_rate);
        tv_win_order = (TextView) $(R.id.tv_win_order);
        rg_group = (RadioGroup) $(R.id.rg_group);
        refresh_layout = (SmartRefreshLayout) $(R.id.refresh_layout);
        rv_list = (RecyclerView) $(R.id.rv_list);
        nsv_empty_scroll = (NestedScrollView) $(R.id.nsv_empty_scroll);
        tv_empty = (TextView) $(R.id.tv_empty);
        nsv_scroll = (NestedScrollView) $(R.id.nsv_scroll);
        tv_follow_money_01 = (TextView) $(R.id.tv_follow_money_01);
        tv_follow_money_02 = (TextView) $(R.id.tv_follow_money_02);
        tv_follow_money_03 = (TextView) $(R.id.tv_follow_money_03);
        pie_chart = (PieChart) $(R.id.pie_chart);
        ll_order_desc = (LinearLayout) $(R.id.ll_order_desc);
    }

    @Override
    protected void setListeners() {
        rg_group.setOnCheckedChangeListener(this);
        // Pull-to-refresh stays off and only load-more is used; getFollowRecordList later turns
        // load-more on or off from the size of each reply.
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setEnableRefresh(false);

        tv_is_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFollow();
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and onFailure steps it back.
                mPageIndex++;
                getFollowRecordList();
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that matches neither button leaves mChooseIndex as it is, but the current
        // tab is still redrawn.
        switch (checkedId) {
            case R.id.rb_trade_all:
                mChooseIndex = TAB_TRADE_DETAIL;
                break;
            case R.id.rb_trade_hold:
                mChooseIndex = TAB_FOLLOW_ORDER;
                break;
        }
        showPageData();
    }

    private void showPageData() {
        // The pie tab hides both the list and the empty view. The list tab only swaps nsv_scroll
        // for rv_list and leaves the empty view to the request result.
        if (mChooseIndex == TAB_TRADE_DETAIL) {
            nsv_scroll.setVisibility(View.VISIBLE);
            nsv_empty_scroll.setVisibility(View.GONE);
            rv_list.setVisibility(View.GONE);
        } else {
            nsv_scroll.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }

        switch (mChooseIndex) {
            case TAB_TRADE_DETAIL:
                setPieChart();
                break;
            case TAB_FOLLOW_ORDER:
                // Switching to the list tab resets to page 1, so the reply replaces the list
                // instead of appending to it.
                mPageIndex = 1;
                getFollowRecordList();
                break;
        }
    }

    private void getFollowRecordList() {
        // The request needs the profile's user id from mDataInfo, so nothing is sent before the
        // info call has succeeded.
        if (mDataInfo == null) {
            return;
        }
        mAppAction.getMyFollowOrder(mPageIndex, mDataInfo.userId, new ActionCallbackListener<List<FollowOrderBean>>() {
            @Override
            public void onSuccess(List<FollowOrderBean> data) {
                completeRefresh();
                // On page 1 a non-empty reply becomes the list object itself, and an empty reply
                // clears the list. On later pages only non-empty replies are appended.
                if (mPageIndex == 1) {
                    if (data != null && data.size() > 0) {
                        mFollowOrderList = data;
                    } else {
                        mFollowOrderList.clear();
                    }
                } else {
                    if (data != null && data.size() > 0) {
                        mFollowOrderList.addAll(data);
                    }
                }

                // a full page of 10 means more may follow
                if (data != null && data.size() == 10) {
                    refresh_layout.setEnableLoadMore(true);
                } else {
                    refresh_layout.setEnableLoadMore(false);
                }

                // Visibility depends on the accumulated list rather than this reply, so an empty
                // later page still shows the rows already loaded.
                if (mFollowOrderList.size() > 0) {
                    rv_list.setVisibility(View.VISIBLE);
                    nsv_empty_scroll.setVisibility(View.GONE);
                    updateOrderList();
                } else {
                    rv_list.setVisibility(View.GONE);
                    nsv_empty_scroll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                completeRefresh();
                // A failed later page restores the previous index, so the next load-more asks for
                // the same page again. A failure on page 1 hides the list.
                if (mPageIndex > 1) {
                    mPageIndex--;
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }


    private void updateOrderList() {
        mFollowAdapter.setDataList(Utils.completionFollow(mFollowOrderList));
    }

    private void completeRefresh() {
        // Both the refresh state and the load-more state are ended, each after 1000 ms, so callers
        // don't need to know which one is active.
        refresh_layout.finishRefresh(1000);
        refresh_layout.finishLoadMore(1000);
    }

    private void addFollow() {
        if (mDataInfo == null) {
            return;
        }
        // The request type depends on the current is_user_follow value, and that choice is also
        // saved in isAdd for the callback.
        if (isUserValidLogin()) {
            FollowUserBean bean = new FollowUserBean();
            bean.userId = mUserId;
            // type 2 = unfollow, 1 = follow
            if (mDataInfo.is_user_follow) {
                bean.type = 2;
                isAdd = false;
            } else {
                bean.type = 1;
                isAdd = true;
            }
            mAppAction.followUser(bean, new ActionCallbackListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // Local state changes only after the server accepts the request. For example,
                    // 5 fans become 6 after a follow or 4 after an unfollow, and showAddView then
                    // redraws the button and the count.
                    mDataInfo.is_user_follow = isAdd;
                    String toast;

                    if (isAdd) {
                        toast = "已关注";
                    } else {
                        toast = "已取消";
                    }

                    int count;
                    if (isAdd) {
                        count = 1;
                    } else {
                        count = -1;
                    }

                    mDataInfo.follow_me_count += count;

                    ToastUtil.showToast(mContext, toast);

                    showAddView();
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    ToastUtil.showToast(mContext, message);
                }
            });
        }
    }

    public void getFollowGreatUserInfo() {
        mAppAction.getFollowGreatPeopleInfo(mUserId, new ActionCallbackListener<FollowGreatPeopleInfo>() {
            @Override
            public void onSuccess(FollowGreatPeopleInfo data) {
                // Stored before anything else, because showAddView, addGoodsName and showPageData
                // all read mDataInfo.
                mDataInfo = data;
                tv_user_name.setText(data.nickname);
                tv_follow.setText(String.valueOf(data.me_follow_count));

                tv_profit_rate.setText(data.me_pro_loss_lv + "%");
                tv_week_win_rate.setText(data.win_lv + "%");
                tv_win_order.setText(String.valueOf(data.win_count));

                GlideUtils.showImageOptions(mContext, data.header_img, iv_user_header);

                MedalUtils.setUserCenterLevelTag(data.level, iv_vip);

                tv_follow_money_01.setText(FormatUtil.formatFollowMoney(data.win_money) + "元");

                tv_follow_money_02.setText(FormatUtil.formatFollowMoney(data.trade_deposit_sum) + "元");

                tv_follow_money_03.setText(FormatUtil.formatFollowMoney(data.pro_loss_sum) + "元");

                // The count is wrapped in a font tag so that Utils.setHtmlText colors only the
                // number.
                String followTimes = "被跟单次数 <font color=\"#E55C5C\">" + data.follow_order_count + "</font>";
                Utils.setHtmlText(tv_follow_times, followTimes);

                showAddView();
                // Must run before showPageData, so the pie tab finds goods_name and color already
                // set on each product entry.
                addGoodsName();
                showPageData();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void addGoodsName() {
        // With a null or empty product map it returns before touching any entry, so names and
        // colors stay unset.
        if (myApplication.allGoodMap == null || myApplication.allGoodMap.isEmpty()) {
            return;
        }
        for (int i = 0; i < mDataInfo.pro_list.size(); i++) {
            FollowTradeInfo info = mDataInfo.pro_list.get(i);
            GoodsAllBean goods = myApplication.allGoodMap.get(info.pro_code);
            if (goods != null) {
                info.goods_name = goods.pro_name;
            }

            // Only the first four products get a color here; a fifth or later entry keeps whatever
            // color it already had.
            switch (i) {
                case 0:
                    info.color = "#5B8FF9";
                    break;
                case 1:
                    info.color = "#F6BD16";
                    break;
                case 2:
                    info.color = "#7AB1CC";
                    break;
                case 3:
                    info.color = "#5AD8A6";
                    break;
            }
        }
    }

    private void showAddView() {
        // The user's own profile hides the button; any other profile styles it as followed or not
        // followed.
        if (DataUtils.getUserId(mContext).equals(mUserId)) {
            tv_is_follow.setVisibility(View.GONE);
        } else {
            if (mDataInfo.is_user_follow) {
                tv_is_follow.setBackgroundResource(R.drawable.border_gray_16_hollow_dp14);
                tv_is_follow.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_16));
                tv_is_follow.setText("已关注");
            } else {
                tv_is_follow.setText("+关注");
                tv_is_follow.setBackgroundResource(R.drawable.border_blue_07_solid_dp14);
                tv_is_follow.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            }
        }

        // Refreshes the fan count in every branch, which is how the ±1 from addFollow becomes
        // visible.
        tv_fans.setText(String.valueOf(mDataInfo.follow_me_count));
    }

    public void setPieChart() {
        if (mDataInfo == null) {
            return;
        }
        // Resets the total, entries, colors, chart and description rows, so repeated calls on each
        // resume don't stack duplicate slices or rows.
        maxOrderNumber = 0;
        mPieEntrys.clear();
        mColors.clear();
        pie_chart.clear();
        ll_order_desc.removeAllViews();

        for (FollowTradeInfo info : mDataInfo.pro_list) {
            maxOrderNumber += info.order_count;
        }

        for (FollowTradeInfo info : mDataInfo.pro_list) {
            float percent = 0;
            if (maxOrderNumber > 0) {
                // Share as a percentage: with order counts 3 and 1 the total is 4, giving 3/4×100
                // = 75 and 1/4×100 = 25. It stays 0 when the total is 0.
                percent = (float) ArithUtil.mul(ArithUtil.div(info.order_count, maxOrderNumber), 100);
            }

            int tradeNum = info.order_count;

            // A product with no orders gets neither a slice nor a description row, and colors are
            // added in the same branch as entries, so the two lists keep the same indexes.
            if ( tradeNum > 0) {
                PieEntry entry = new PieEntry(percent, "");
                mPieEntrys.add(entry);
                mColors.add(Color.parseColor(info.color));

                // Each row is inflated without a parent and added to ll_order_desc. Its dot is
                // tinted with the product's color so it matches the product's slice.
                View view = LayoutInflater.from(this).inflate(R.layout.item_order_desc, null, false);

                Drawable up = ContextCompat.getDrawable(this, R.drawable.icon_dot);
                Drawable drawableUp = DrawableCompat.wrap(up);
                DrawableCompat.setTint(drawableUp, Color.parseColor(info.color));

                ((ImageView) view.findViewById(R.id.iv_tips)).setImageDrawable(drawableUp);
                ((TextView) view.findViewById(R.id.tv_goods_name)).setText(info.goods_name);
                ((TextView) view.findViewById(R.id.tv_order_number)).setText(tradeNum + "单");
                ((TextView) view.findViewById(R.id.tv_order_rate)).setText(info.win_lv + "%");

                ll_order_desc.addView(view);
            }


        }

        // no orders: draw a single gray full circle
        if (mPieEntrys.size() == 0) {
            PieEntry entry = new PieEntry(100, "");
            mPieEntrys.add(entry);
            mColors.add(Color.parseColor("#EBEBEB"));
        }

        // Slices and the data set carry empty labels; the description rows below the chart give
        // the names instead.
        PieDataSet dataSet = new PieDataSet(mPieEntrys, "");

        PieData pieData = new PieData(dataSet);


        // No transparent ring is drawn, the first slice starts at -15 degrees, and the hole covers
        // 65 percent of the radius, which leaves room for the center text.
        pie_chart.setTransparentCircleRadius(0);
        pie_chart.setRotationAngle(-15);
        pie_chart.setHoleRadius(65);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setColors(mColors);
        dataSet.setSliceSpace(1f);

        Legend legend = pie_chart.getLegend();
        // The built-in legend is off because ll_order_desc lists the products.
        legend.setEnabled(false);

        // Rotation and tap highlighting are off, so the chart only displays data.
        pie_chart.setRotationEnabled(false);
        pie_chart.setHighlightPerTapEnabled(false);
        pie_chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        pie_chart.setDrawEntryLabels(true);

        pie_chart.setCenterTextSize(18f);
        pie_chart.setCenterTextColor(ContextCompat.getColor(this, R.color.color_black_01));
        pie_chart.setCenterText(generateCenterSpannableText());

        pie_chart.setHoleColor(ContextCompat.getColor(this, R.color.color_bg));
        pie_chart.setDrawCenterText(true);

        // A value text size of 0 keeps the percentages from being drawn on the slices.
        pieData.setValueTextSize(0f);


        pie_chart.setData(pieData);

        // An empty Description replaces the chart's default description text.
        Description description = new Description();
        description.setText("");
        pie_chart.setDescription(description);
        // Asks for a redraw once the data and styling are in place.
        pie_chart.postInvalidate();
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(maxOrderNumber + "单\n全部订单");
        // Both spans start one past the digits. For maxOrderNumber 12 they start at index 3, so
        // "12" and the character after it stay full size and black, while the newline and caption
        // are shrunk to 80 percent and recolored.
        s.setSpan(new RelativeSizeSpan(0.8f), String.valueOf(maxOrderNumber).length() + 1, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_black_03)), String.valueOf(maxOrderNumber).length() + 1, s.length(), 0);
        return s;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int event = eventCenter.getEventCode();
        switch (event) {
            // On a price update event the list is handed to the adapter again through
            // updateOrderList, so the rows are rebuilt from mFollowOrderList.
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:
                updateOrderList();
                break;

        }
    }
}
