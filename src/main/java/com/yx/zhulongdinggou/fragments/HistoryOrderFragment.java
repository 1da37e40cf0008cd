/*
 * Shows the logged-in user's order history with pull-to-refresh and paged load-more. findViews
 * builds the adapter over mSellOrderList and turns load-more off until a full page arrives.
 * refreshDataSource (only when logged in), pull-to-refresh and load-more all go through
 * getTradeRecordList. Its callback replaces or extends the list, copies each order's multiple from
 * the product map, and shows either the list or the empty view. Tapping detail opens the order
 * detail screen, and expand taps do nothing.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.OrderRecordRVAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.zc.mychart.model.GoodsAllBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFragment extends BaseFragment implements OrderRecordRVAdapter.RecordListener {
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_order;
    private LinearLayout ll_empty;

    private OrderRecordRVAdapter mRecordRVAdapter;

    /**
     * Starts as an empty list handed to the adapter. A page-1 success replaces the reference with
     * the server's list, so the adapter receives the new list through setData.
     */
    private List<OrderInfoBean> mSellOrderList = new ArrayList<>();
    private int mPageIndex = 1;

    @Override
    protected void initVariable() {
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_history_order;
    }

    @Override
    protected void findViews(View rootView) {
        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        rv_order = rootView.findViewById(R.id.rv_order);
        rv_order.setItemAnimator(null);
        ll_empty = rootView.findViewById(R.id.ll_empty);

        // Load-more stays off until a page comes back with at least 10 orders.
        refresh_layout.setEnableLoadMore(false);
        mRecordRVAdapter = new OrderRecordRVAdapter(getContext(), mSellOrderList);
        mRecordRVAdapter.setRecordListener(this);
        rv_order.setLayoutManager(new LinearLayoutManager(mContext));
        rv_order.setAdapter(mRecordRVAdapter);
    }

    @Override
    protected void setListeners() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1.
                mPageIndex = 1;
                getTradeRecordList();
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageIndex++;
                getTradeRecordList();
            }
        });
    }

    @Override
    protected void refreshDataSource() {
        // Without a login no request is made, and the list keeps whatever it showed before.
        if (DataUtils.isLogin(mContext)) {
            mPageIndex = 1;
            getTradeRecordList();
        }
    }

    public void getTradeRecordList() {
        mAppAction.getHistoryOrderList(mPageIndex, new ActionCallbackListener<List<OrderInfoBean>>() {
            @Override
            public void onSuccess(List<OrderInfoBean> data) {
                refresh_layout.finishRefresh(1000);
                refresh_layout.finishLoadMore(1000);

                if (mPageIndex == 1) {
                    mSellOrderList = data;
                } else {
                    mSellOrderList.addAll(data);
                }

                // Here 10 or more items count as a full page; for example, 10 or 12 turns
                // load-more on and 9 turns it off.
                if (data.size() >= 10) {
                    refresh_layout.setEnableLoadMore(true);
                } else {
                    refresh_layout.setEnableLoadMore(false);
                }

                // The empty view appears only when page 1 returns no orders. An empty later page
                // keeps the list visible and only turns load-more off.
                if (mPageIndex == 1 && mSellOrderList.size() == 0) {
                    showEmptyView();
                } else {
                    rv_order.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);

                    for (OrderInfoBean orderGroup : mSellOrderList) {
                        GoodsAllBean groupBean = myApplication.allGoodMap.get(orderGroup.pro_code);
                        // Each order takes its multiple from the product map; an order whose
                        // pro_code is missing from allGoodMap keeps its current multiple.
                        if (groupBean != null) {
                            orderGroup.multiple = groupBean.multiple;
                        }
                    }

                    mRecordRVAdapter.setData(mSellOrderList);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                refresh_layout.finishRefresh(1000);
                refresh_layout.finishLoadMore(1000);
                // Only a failed load-more is rolled back, so a retry requests the same page.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        // Hides the list and shows the empty layout in its place.
        rv_order.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
        mSellOrderList.clear();
    }

    @Override
    public void onClickExpand(int position) {

    }

    @Override
    public void onCLickDetail(OrderInfoBean bean) {
        // Opens the detail screen for the tapped order, passing true as the third argument.
        RouteUtil.toOrderDetailActivity((BaseActivity) mContext, bean, true);
    }
}
