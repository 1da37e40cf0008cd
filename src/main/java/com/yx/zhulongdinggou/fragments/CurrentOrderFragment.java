/*
 * Shows the user's open (held) orders with pull-to-refresh and an empty-state view. Each loaded
 * order gets its multiple and latest price from the application's goods map. Price events let the
 * application update these orders in place, and item events redraw the changed rows plus an open
 * sell dialog. Adapter callbacks open the sell and edit dialogs or navigate away. A confirmed sell
 * sends the chosen order id and then reloads both this list and the application's order and user
 * data.
 */
package com.yx.zhulongdinggou.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.OrderRVAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.OrderSellDialog;
import com.yx.zhulongdinggou.view.OrderUpdateDialog;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CurrentOrderFragment extends BaseFragment implements OrderRVAdapter.OrderListener {
    /**
     * Replaced by the server list on each successful load and handed to the adapter; price events
     * update these same objects through the application.
     */
    private List<OrderInfoBean> mOrderInfoGroupList = new ArrayList<>();
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_order;
    private LinearLayout ll_empty;
    private OrderRVAdapter mOrderAdapter;

    private OrderUpdateDialog mUpdateDialog;
    private OrderSellDialog mSellDialog;
    /**
     * order_id of the order whose sell dialog was opened most recently; sell() submits it, and
     * updateSellDialogProfitLoss uses it to find the matching row.
     */
    private String mCurrentOrderSellId = "";


    @Override
    protected void initVariable() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_current_order;
    }

    @Override
    protected void findViews(View mView) {
        refresh_layout = (SmartRefreshLayout) mView.findViewById(R.id.refresh_layout);
        rv_order = (RecyclerView) mView.findViewById(R.id.rv_order);
        // With no item animator, the frequent notifyItemChanged calls from price updates redraw
        // rows without a change animation.
        rv_order.setItemAnimator(null);
        ll_empty = (LinearLayout) mView.findViewById(R.id.ll_empty);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNoManualOrderList();
            }
        });
        // The order list is not paged, so only pull-to-refresh is enabled.
        refresh_layout.setEnableLoadMore(false);
        mOrderAdapter = new OrderRVAdapter(getContext(), mOrderInfoGroupList);
        rv_order.setLayoutManager(new LinearLayoutManager(mContext));
        rv_order.setAdapter(mOrderAdapter);
    }

    @Override
    protected void setListeners() {
        mOrderAdapter.setOrderListener(this);
    }

    @Override
    protected void refreshDataSource() {
        // Only fetches for a logged-in user; otherwise the list keeps its current contents.
        if (DataUtils.isLogin(mContext)) {
            getNoManualOrderList();
        }
    }

    /**
     * 获取持仓订单列表
     */
    private void getNoManualOrderList() {
        mAppAction.getHoldOrderList(new ActionCallbackListener<List<OrderInfoBean>>() {
            @Override
            public void onSuccess(List<OrderInfoBean> data) {
                // Ends the refresh indicator after a 1000 ms delay whether the list is empty or
                // not.
                refresh_layout.finishRefresh(1000);
                // An empty response clears the local list and swaps the RecyclerView for the empty
                // view.
                if (data.isEmpty()) {
                    mOrderInfoGroupList.clear();
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                    return;
                }
                ll_empty.setVisibility(View.GONE);
                rv_order.setVisibility(View.VISIBLE);
                mOrderInfoGroupList = data;
                // Copies the multiple and latest price from allGoodMap, keyed by pro_code, so
                // profit is based on current prices; orders whose code is not in the map keep the
                // server's values.
                for (OrderInfoBean orderGroup : mOrderInfoGroupList) {
                    GoodsAllBean goodBean = myApplication.allGoodMap.get(orderGroup.pro_code);
                    if (goodBean != null) {
                        orderGroup.multiple = goodBean.multiple;
                        orderGroup.new_price = goodBean.latest_price;
                    }
                }
                mOrderAdapter.setData(mOrderInfoGroupList);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                refresh_layout.finishRefresh(1000);
                ToastUtil.showToast(mContext, message);

            }
        });
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        switch (eventCode){
            // The data is a set of product codes whose prices changed, and the application updates
            // the matching orders in this list; the cast assumes the sender posts a Set<String>
            // with this code.
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:
                if (mOrderAdapter != null && !mOrderInfoGroupList.isEmpty()){
                    Set<String> codes = (Set<String>) eventCenter.getData();
                    myApplication.updateOrdersWithNewPrice(codes, mOrderInfoGroupList);
                }
                break;
        // The data is a list of adapter positions whose profit changed; each one is redrawn
        // individually instead of rebinding the whole list.
        case EventConstants.EVENTCODE_ORDER_ITEMS_UPDATED:
            if (mOrderAdapter != null) {
                List<Integer> changedPositions = (List<Integer>) eventCenter.getData();
                for (Integer position : changedPositions) {
                    mOrderAdapter.notifyItemChanged(position);
                }
                // Also update sell dialog if it's showing
                updateSellDialogProfitLoss();
            }
            break;
        }
    }

    /**
     * Update the profit/loss in the sell dialog if it's currently showing
     */
    private void updateSellDialogProfitLoss() {
        // Acts only while the sell dialog is open and an order id has been recorded, so a stale
        // dialog is not updated.
        if (mSellDialog != null && mSellDialog.isShowing() && !TextUtils.isEmpty(mCurrentOrderSellId)) {
            for (OrderInfoBean order : mOrderInfoGroupList) {
                // Matches on order_id because the list object may have been replaced by a reload
                // since the dialog opened.
                if (order.order_id.equals(mCurrentOrderSellId)) {
                    mSellDialog.setProfitLoss(order);
                    break;
                }
            }
        }
    }

    private GoodsAllBean findGoodsByCode(String productCode) {
        if (myApplication.mAllList != null) {
            for (GoodsAllBean bean : myApplication.mAllList) {
                if (bean.pro_code.equals(productCode)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 计算盈亏
     */
    private double calculateProfitAndLoss(OrderInfoBean order) {
        double tradeType = order.trade_type == 1 ? 1.0 : -1.0;
        return ArithUtil.mul(ArithUtil.sub(order.new_price, order.build_price), ArithUtil.mul(tradeType, ArithUtil.mul(order.amount, order.multiple)));
    }

    /**
     * 点击卖出
     */
    @Override
    public void onClickSell(OrderInfoBean order) {
        // Records the id before building the dialog, because sell() and the profit refresh both
        // read this field later.
        mCurrentOrderSellId = order.order_id;
        mSellDialog = new OrderSellDialog(mContext, order);
        mSellDialog.setClickListener(new OrderSellDialog.ClickListener() {
            @Override
            public void onConfirm() {
                sell();

            }

            @Override
            public void onCancel() {

            }
        });
        if (!mSellDialog.isShowing()) {
            mSellDialog.show();
        }
    }

    /**
     * 点击跳转到实时行情页面
     */
    @Override
    public void onClickOrderMarket(String pro_code) {
        goMarketActivity(pro_code);
    }

    /**
     * 修改止盈止损
     */
    @Override
    public void onClickChangeProfitLost(OrderInfoBean order) {
        // A successful edit reloads the list, and a logged-out status sends the user through the
        // login check.
        mUpdateDialog = new OrderUpdateDialog((BaseActivity) getActivity(), order);
        mUpdateDialog.setListener(new OrderUpdateDialog.EditOrderListener() {
            @Override
            public void onEditOrderSuccess() {
                refreshDataSource();
            }

            @Override
            public void onEditOrderLogoutStatus() {
                isUserValidLogin();
            }
        });
        if (!mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
    }

    /**
     * 点击提取实物
     */
    @Override
    public void onClickGetGoods(OrderInfoBean order) {
        // Opens the screen for taking physical goods for this order.
        RouteUtil.toAddGoodsOrderActivity(baseActivity,order);
    }

    @Override
    public void onClickExplain(OrderInfoBean order) {

    }

    @Override
    public void onClickDetail(OrderInfoBean order) {
        // Opens the order's detail screen, passing false as the third argument.
        RouteUtil.toOrderDetailActivity((BaseActivity) mContext, order, false);
    }

    /**
     * Shows a loading state and sells the recorded order. On success it reloads this list, closes
     * the dialog and refreshes the application's user detail and order list. On failure it shows
     * the message and still reloads, so the list matches the server.
     */
    private void sell() {
        baseActivity.loading();
        mAppAction.sellOrder(mCurrentOrderSellId, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                getNoManualOrderList();
                mSellDialog.dismiss();
                baseActivity.cancelLoading();
                myApplication.updateUserDetail();
                myApplication.getNoManualOrderList();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                baseActivity.cancelLoading();
                ToastUtil.showToast(mContext, message);
                getNoManualOrderList();
            }
        });
    }

    //跳转到实时行情界面
    private void goMarketActivity(String pro_code) {

    }

}
