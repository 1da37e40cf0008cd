/*
 * Shows a paged list of other users' orders that the current user can copy, and keeps their profit
 * and loss current as prices move. refreshDataSource resets to page 1 and load-more advances the
 * page; both go through getFollowOrderList, whose callback replaces or extends mFollowOrderList
 * and hands the result of Utils.completionFollow to the adapter. Row taps from the adapter look up
 * the order's product in myApplication.allGoodMap and then open CreateOrderModule in the same or
 * the opposite direction, the trader's page, or the market screen. A price-update event recomputes
 * profit fields in place on matching orders and redraws only those rows. initVariable uses
 * rv_order, so it relies on findViews having already set it.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.FollowOrderAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.FollowOrderRequestBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.CreateOrderModule;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FollowOrderFragment extends BaseFragment {
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_order;
    private LinearLayout ll_empty;

    private FollowOrderAdapter followOrderAdapter;
    /**
     * Null until the first successful load; page 1 swaps in the server's list and later pages
     * append to it. Click handlers and price updates both index into it by position.
     */
    private List<FollowOrderBean> mFollowOrderList;
    /**
     * One-based page number sent to the server; raised before a load-more request and lowered
     * again on failure, so a retry asks for the same page.
     */
    private int mPageIndex = 1;
    /**
     * Product group of the most recent follow tap, overwritten on each tap.
     */
    private GoodsAllBean mGroupBean;

    /**
     * Holds the filter values (openTime, contract, follow, level) passed unchanged to every list
     * request; created fresh here, so it starts with its defaults.
     */
    private FollowOrderRequestBean mRequestBean;

    @Override
    protected void initVariable() {
        mRequestBean = new FollowOrderRequestBean();
        rv_order.setLayoutManager(new LinearLayoutManager(mContext));

        followOrderAdapter = new FollowOrderAdapter();
        followOrderAdapter.setFollowOrderListener(new FollowOrderAdapter.FollowOrderListener() {
            @Override
            public void onClickDetail(String userId) {
                RouteUtil.toFollowOrderUserActivity((BaseActivity) mContext, userId);
            }

            @Override
            public void onClickFollow(int position) {
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }

                // The tap stops here when isUserValidLogin returns false, so no order dialog
                // opens.
                if (!isUserValidLogin()) {
                    return;
                }

                myApplication.updateUserDetail();

                FollowOrderBean bean = mFollowOrderList.get(position);
                mGroupBean = myApplication.allGoodMap.get(bean.pro_code);
                if (mGroupBean != null) {
                    // Copies the order in its own direction, passing the order id, unit price and
                    // the trader's user_id; the last argument is 0.
                    CreateOrderModule.getInstance().createOrder((BaseActivity) mContext, bean.trade_type, bean.order_id,
                            mGroupBean, bean.unit_price, bean.user_id, 0);
                } else {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                }
            }

            @Override
            public void onClickReverseFollow(int position) {
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }

                if (!isUserValidLogin()) {
                    return;
                }

                myApplication.updateUserDetail();

                FollowOrderBean bean = mFollowOrderList.get(position);
                mGroupBean = myApplication.allGoodMap.get(bean.pro_code);
                if (mGroupBean != null) {
                    // Reverse copy flips the direction: trade_type 1 becomes 2 and any other value
                    // becomes 1, so a trade_type 2 order is placed as 1.
                    CreateOrderModule.getInstance().createOrder((BaseActivity) mContext,
                            bean.trade_type == 1 ? 2 : 1, bean.order_id,
                            mGroupBean, bean.unit_price, bean.user_id, 0);
                } else {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                }
            }

            @Override
            public void onClickGoKLine(int position) {
                if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
                    return;
                }

                FollowOrderBean bean = mFollowOrderList.get(position);
                GoodsAllBean group = myApplication.allGoodMap.get(bean.pro_code);
                // group is null-checked as in the follow paths, so a pro_code missing from
                // allGoodMap shows a toast instead of opening the chart.
                if (group != null) {
                    RouteUtil.toMarketActivity((BaseActivity) mContext, group.pro_code);
                } else {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                }
            }
        });
        rv_order.setAdapter(followOrderAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_follow_order;
    }

    @Override
    protected void findViews(View rootView) {
        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        rv_order = rootView.findViewById(R.id.rv_order);
        ll_empty = rootView.findViewById(R.id.ll_empty);

        // Without an item animator, notifyItemChanged from frequent price updates redraws rows
        // without the default change animation.
        rv_order.setItemAnimator(null);
    }

    @Override
    protected void setListeners() {
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailure lowers it again if the request
                // fails.
                mPageIndex++;
                getFollowOrderList();
            }
        });
    }

    @Override
    protected void refreshDataSource() {
        mPageIndex = 1;
        getFollowOrderList();
    }

    public void getFollowOrderList() {
        mAppAction.getFollowList(mPageIndex, mRequestBean.openTime, mRequestBean.contract, mRequestBean.follow,
                mRequestBean.level, new ActionCallbackListener<List<FollowOrderBean>>() {
            @Override
            public void onSuccess(List<FollowOrderBean> data) {
                completeRefresh();
                // On page 1, a non-empty result replaces the list. A null or empty result clears
                // the old list or creates a new one, so mFollowOrderList is non-null for the size
                // check below.
                if (mPageIndex == 1) {
                    if (data != null && data.size() > 0) {
                        mFollowOrderList = data;
                    } else if (mFollowOrderList != null) {
                        mFollowOrderList.clear();
                    } else {
                        mFollowOrderList = new ArrayList<>();
                    }
                } else {
                    if (data != null && data.size() > 0) {
                        mFollowOrderList.addAll(data);
                    }
                }

                // Load-more stays on only when a page returns exactly 10 items. For example, 7
                // items turns it off. A full last page of 10 leaves it on, and the next request
                // then returns fewer and turns it off.
                if (data != null && data.size() == 10) {
                    refresh_layout.setEnableLoadMore(true);
                } else {
                    refresh_layout.setEnableLoadMore(false);
                }

                if (mFollowOrderList.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
                followOrderAdapter.setDataList(Utils.completionFollow(mFollowOrderList));
            }

            @Override
            public void onFailure(String errorCode, String message) {
                completeRefresh();
                // Only a failed load-more is rolled back; a failed page-1 request keeps the index
                // at 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                ToastUtil.showToast(mContext, message);

            }
        });
    }

    /**
     * 更新订单盈亏（只更新受影响的订单）
     */
    private void updateOrdersWithNewPrice(Set<String> updatedCodes) {
        // For each order whose pro_code is in updatedCodes, it finds the product by scanning
        // mAllList, copies its latest_price and recomputes profitLoss and profitLossRatio. Orders
        // with no matching product keep their old values and are not redrawn. Rows are notified by
        // their index in mFollowOrderList.
        List<Integer> updatedPositions = new ArrayList<>(); // 记录需要更新的索引

        if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
            return;
        }

        // 遍历所有订单
        for (int i = 0; i < mFollowOrderList.size(); i++) {
            FollowOrderBean order = mFollowOrderList.get(i);

            // 只处理价格发生变化的产品
            if (updatedCodes.contains(order.pro_code)) {
                // 1. 从所有商品里找到该订单对应的产品
                GoodsAllBean goods = findGoodsByCode(order.pro_code);
                if (goods != null) {
                    // 2. 更新订单的最新价格
                    order.latest_price = goods.latest_price;
                    // 3. 重新计算订单盈亏
                    double profitLoss = calculateProfitAndLoss(order);
                    order.profitLoss = profitLoss;
                    // 4. 记录需要更新的订单索引（只记录受影响的）
                    updatedPositions.add(i);
                }
            }
        }

        // 5. 只通知RecyclerView更新变化的条目（减少刷新区域）
        if (!updatedPositions.isEmpty()) {
            for (Integer position : updatedPositions) {
                followOrderAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 计算订单盈亏，同时更新盈亏比例
     */
    private double calculateProfitAndLoss(FollowOrderBean order) {
        // Takes the latest price, clamped to the take-profit or stop-loss level once it is
        // reached. A level of zero or less counts as unset. For trade_type 2, a price at or above
        // target_profit or at or below stop_loss is replaced by that level. For any other type the
        // comparisons are reversed. Example: trade_type 2, target_profit 110, latest 115 gives an
        // effective price of 110.
        double effectivePrice = order.latest_price;

        // 处理止盈止损逻辑
        if (order.trade_type == 2) { // 买入方向
            if (order.target_profit > 0.0d && effectivePrice >= order.target_profit) {
                effectivePrice = order.target_profit;
            } else if (order.stop_loss > 0.0d && effectivePrice <= order.stop_loss) {
                effectivePrice = order.stop_loss;
            }
        } else { // 卖出方向
            if (order.target_profit > 0.0d && effectivePrice <= order.target_profit) {
                effectivePrice = order.target_profit;
            } else if (order.stop_loss > 0.0d && effectivePrice >= order.stop_loss) {
                effectivePrice = order.stop_loss;
            }
        }

        // 计算价格差
        double priceDiff = ArithUtil.sub(effectivePrice, order.build_price);
        if (order.trade_type == 1) {
            priceDiff = ArithUtil.mul(priceDiff, -1.0);
        }

        // 最终盈亏计算
        double profitLoss = ArithUtil.mul(
                ArithUtil.mul(
                        ArithUtil.mul(priceDiff, order.multiple),
                        order.k_amount
                ),
                order.amount
        );

        // 计算盈亏比例
        double totalCost = ArithUtil.mul(order.unit_price, order.amount);
        // The ratio stays 0 when unit_price × amount is zero or negative, so there is no division
        // by zero. Otherwise it is divided to 4 decimals and scaled to percent. Example: 60 / (200
        // × 3) = 0.1, stored as 10.0. The ratio is written onto the order here, while profitLoss
        // is returned for the caller to store.
        double profitLossRatio = 0.0;
        if (totalCost > 0) {
            profitLossRatio = ArithUtil.div(profitLoss, totalCost, 4);
        }
        order.profitLossRatio = ArithUtil.mul(profitLossRatio, 100.0); // 转成百分比

        return profitLoss; // 返回盈亏值
    }

    /**
     * 根据产品Code查找商品
     */
    private GoodsAllBean findGoodsByCode(String proCode) {
        // Returns the first product whose pro_code equals proCode, or null when mAllList is null
        // or nothing matches.
        if (myApplication.mAllList != null) {
            for (GoodsAllBean goods : myApplication.mAllList) {
                if (goods.pro_code.equals(proCode)) {
                    return goods; // 找到目标产品直接返回
                }
            }
        }
        return null;
    }



    private void completeRefresh() {
        // The same callback ends both pull-refresh and load-more, so both finish calls are made,
        // each delayed by 1000 ms.
        refresh_layout.finishRefresh(1000);
        refresh_layout.finishLoadMore(1000);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int event = eventCenter.getEventCode();
        switch (event) {
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:

                // The payload is the set of product codes whose prices changed, cast without a
                // type check.
                Set<String> updatedCodes = (Set<String>) eventCenter.getData();
                updateOrdersWithNewPrice(updatedCodes);
                break;
        }
    }
}
