/*
 * Shows a paged list of follow orders in a RecyclerView and lets the user follow an order,
 * reverse-follow it, open the trader's page or open the product's chart. refreshDataSource resets
 * to page 1 and loads, while the load-more listener advances mPageIndex before loading. The
 * success callback replaces or extends mFollowOrderList, and the click handlers and the
 * price-update path index that list by adapter position. A price-update event carrying product
 * codes rewrites latest price and profit/loss of matching orders in place and notifies only those
 * rows.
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

public class MarketFollowOrderFragment extends BaseFragment {

    private RecyclerView rv_order;

    private SmartRefreshLayout refresh_layout;

    private LinearLayout ll_empty;

    private FollowOrderAdapter followOrderAdapter;

    /**
     * Supplies the openTime, contract, follow and level filters sent with every page request; it
     * is only created, never changed, in this fragment.
     */
    private FollowOrderRequestBean mRequestBean;

    // 分页查询
    private int mPageIndex = 1;
    /**
     * Stays null until the first successful page-1 load, so every reader checks for null or empty
     * first.
     */
    private List<FollowOrderBean> mFollowOrderList;

    /**
     * Holds the product last looked up by a follow or reverse-follow click; onClickGoKLine uses a
     * local of the same name instead.
     */
    private GoodsAllBean mGroupBean;

    /**
     * Uses rv_order, so findViews must already have run.
     */
    @Override
    protected void initVariable() {
        mRequestBean = new FollowOrderRequestBean();

        rv_order.setLayoutManager(new LinearLayoutManager(mContext));

        followOrderAdapter = new FollowOrderAdapter();
        followOrderAdapter.setFollowOrderListener(new FollowOrderAdapter.FollowOrderListener() {
            @Override
            public void onClickDetail(String userId) {
                RouteUtil.toFollowOrderUserActivity((BaseActivity)mContext, userId);
            }

            @Override
            public void onClickFollow(int position) {
                if(mFollowOrderList == null || mFollowOrderList.isEmpty()){
                    return;
                }
                // An order is only created for a user passing isUserValidLogin, and the user
                // detail is refreshed before the order module is called.
                if(isUserValidLogin()) {
                    myApplication.updateUserDetail();
                    FollowOrderBean bean = mFollowOrderList.get(position);
                    // The product is resolved by pro_code from allGoodMap; with no match a toast
                    // is shown and no order is made.
                    mGroupBean = myApplication.allGoodMap.get(bean.pro_code);
                    if (mGroupBean != null) {
                        // Following keeps the source order's trade_type and passes its order_id,
                        // unit_price and user_id, with 0 as the last argument.
                        CreateOrderModule.getInstance().createOrder((BaseActivity)mContext, bean.trade_type, bean.order_id,
                                mGroupBean, bean.unit_price, bean.user_id, 0);
                    } else {
                        ToastUtil.showToast(mContext, "未获取的产品信息");
                    }
                }
            }

            @Override
            public void onClickReverseFollow(int position) {
                if(mFollowOrderList == null || mFollowOrderList.isEmpty()){
                    return;
                }
                if(isUserValidLogin()) {
                    myApplication.updateUserDetail();
                    FollowOrderBean bean = mFollowOrderList.get(position);
                    mGroupBean = myApplication.allGoodMap.get(bean.pro_code);
                    if (mGroupBean != null) {
                        // Reversing maps trade_type 1 to 2 and every other value to 1, e.g. 2
                        // becomes 1.
                        CreateOrderModule.getInstance().createOrder((BaseActivity)mContext,
                                bean.trade_type == 1 ? 2 : 1, bean.order_id,
                                mGroupBean, bean.unit_price, bean.user_id, 0);
                    } else {
                        ToastUtil.showToast(mContext, "未获取的产品信息");
                    }
                }
            }

            @Override
            public void onClickGoKLine(int position) {
                if(mFollowOrderList == null || mFollowOrderList.isEmpty()){
                    return;
                }
                // Opening the chart needs no login check, unlike the two follow actions.
                FollowOrderBean bean = mFollowOrderList.get(position);
                GoodsAllBean mGroupBean = myApplication.allGoodMap.get(bean.pro_code);
                if (mGroupBean == null) {
                    ToastUtil.showToast(mContext, "未获取的产品信息");
                    return;
                }
                RouteUtil.toMarketActivity((BaseActivity)mContext,mGroupBean.pro_code);
            }
        });
        rv_order.setAdapter(followOrderAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_market_follow_order;
    }

    @Override
    protected void findViews(View rootView) {
        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        rv_order = rootView.findViewById(R.id.rv_order);
        ll_empty = rootView.findViewById(R.id.ll_empty);
        // With no item animator, the per-row notifyItemChanged calls from price updates redraw
        // rows without the default change animation.
        rv_order.setItemAnimator(null);
    }

    @Override
    protected void setListeners() {
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure steps it back so the same
                // page is requested again next time.
                mPageIndex++;
                getFollowOrderList();
            }
        });
    }

    @Override
    protected void refreshDataSource() {
        // Resetting to 1 makes onSuccess replace the list instead of appending.
        mPageIndex = 1;
        getFollowOrderList();
    }

    public void getFollowOrderList(){
        mAppAction.getFollowList(mPageIndex, mRequestBean.openTime, mRequestBean.contract, mRequestBean.follow, mRequestBean.level,
                new ActionCallbackListener<List<FollowOrderBean>>() {
            @Override
            public void onSuccess(List<FollowOrderBean> data) {
                completeRefresh();
                // On page 1, non-empty data replaces the list, while an empty or null result
                // clears or creates it, so mFollowOrderList is non-null after any page-1 success.
                if(mPageIndex == 1){
                    if(data != null && data.size() > 0){
                        mFollowOrderList = data;
                    }else if(mFollowOrderList != null){
                        mFollowOrderList.clear();
                    }else{
                        mFollowOrderList = new ArrayList<>();
                    }
                }else{
                    // Later pages only append, and an empty page leaves the list unchanged.
                    if(data != null && data.size() > 0){
                        mFollowOrderList.addAll(data);
                    }
                }
                // Load more stays on only when a page returns exactly 10 items: 10 items enables
                // it, 7 items or null data disables it.
                if(data != null && data.size() == 10){
                    refresh_layout.setEnableLoadMore(true);
                }else{
                    refresh_layout.setEnableLoadMore(false);
                }

                if(mFollowOrderList.size() > 0){
                    ll_empty.setVisibility(View.GONE);
                }else{
                    ll_empty.setVisibility(View.VISIBLE);
                }
                // The adapter gets the result of Utils.completionFollow on the list, not the list
                // itself.
                followOrderAdapter.setDataList(Utils.completionFollow(mFollowOrderList));
            }

            @Override
            public void onFailure(String errorCode, String message) {
                completeRefresh();
                // Page 1 is never decremented; a failure on page 3 sets the index back to 2 so the
                // next load-more asks for 3 again.
                if(mPageIndex > 1){
                    mPageIndex--;
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 更新订单的最新价
     */
    private void updateOrdersWithNewPrice(Set<String> updatedCodes) {
        // Positions are gathered first and notified afterwards, one row at a time, rather than
        // refreshing the whole adapter.
        List<Integer> updatedPositions = new ArrayList<>();
        if (mFollowOrderList == null || mFollowOrderList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFollowOrderList.size(); i++) {
            FollowOrderBean order = mFollowOrderList.get(i);
            
            // 检查订单的product code是否在我们获取到的最新价格code列表中
            if (updatedCodes.contains(order.pro_code)) {
                // 从全局商品列表中找到对应的商品信息
                GoodsAllBean goods = findGoodsByCode(order.pro_code);
                
                if (goods != null) {
                    // The new price must be stored before calculateProfitAndLoss runs, since that
                    // method reads order.latest_price.
                    order.latest_price = goods.latest_price;
                    // 计算新的盈亏 (持仓盈亏)
                    double profitLoss = calculateProfitAndLoss(order);
                    order.profitLoss = profitLoss;
                    
                    // 标记这个position需要更新
                    updatedPositions.add(i);
                }
            }
        }
        
        // 逐个更新需要刷新的item
        if (!updatedPositions.isEmpty()) {
            for (Integer position : updatedPositions) {
                followOrderAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 计算盈亏
     */
    private double calculateProfitAndLoss(FollowOrderBean order) {
        // Any trade_type other than 2 counts as short. Example: open 100, now 103, k_amount 1,
        // amount 2, multiple 10, short gives (103-100)*(-1)*20 = -60.
        double direction = 1.0;
        if (order.trade_type == 2) { // Long (买涨)
            direction = 1.0;
        } else { // Short (买跌)
            direction = -1.0;
        }

        // (Current Price - Open Price) * Direction * k_amount * Amount * Multiple
        return ArithUtil.mul(ArithUtil.sub(order.latest_price, order.build_price), 
                ArithUtil.mul(direction * order.k_amount, ArithUtil.mul(order.amount, order.multiple)));
    }

    /**
     * 根据商品代码查找商品信息
     */
    private GoodsAllBean findGoodsByCode(String proCode) {
        // 从全局商品列表中查找
        if (myApplication.mAllList != null) {
            for (GoodsAllBean goods : myApplication.mAllList) {
                // The first product with an equal code is returned; a null proCode matches
                // nothing, and a null mAllList gives null.
                if (goods.pro_code.equals(proCode)) {
                    return goods;
                }
            }
        }
        return null;
    }

    private void completeRefresh(){
        // Both the refresh and the load-more states are ended, each after 1000 ms, whichever of
        // them started the request.
        refresh_layout.finishRefresh(1000);
        refresh_layout.finishLoadMore(1000);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int event = eventCenter.getEventCode();
        switch (event) {
            // 最新价格更新
            case EventConstants.EVENTCODE_UPDATE_PRO_FOLLOW_PRICE:
                // The event data is cast unchecked, so the sender of this code must post a Set of
                // product code strings.
                @SuppressWarnings("unchecked")
                Set<String> updatedCodes = (Set<String>) eventCenter.getData();
                updateOrdersWithNewPrice(updatedCodes);
                break;
        }
    }
}
