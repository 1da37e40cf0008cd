/*
 * Pages through the user's retail orders for the status chosen in a radio group and lets the user
 * confirm receipt. mStatus and mPage hold the query state. A status change, a pull-to-refresh, a
 * resume or a successful confirmation resets to page 1, while load-more moves on by one page.
 * getOrderList sends both values. A page-1 reply replaces mList, later pages append to it, and the
 * adapter, which holds the same list, is told to redraw. Load-more stays enabled only while
 * replies come back full.
 */
package com.yx.zhulongdinggou.activitys;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.RetailOrderAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.RetailOrderBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售订单: the user's retail-mall orders filtered by status, paged by 10, with "确认收货" for orders
 * waiting to be received.
 */
public class RetailOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        OnRefreshListener, OnLoadMoreListener, RetailOrderAdapter.OrderConfirmListener {

    /** orderType sent with the list request: retail-mall orders. */
    private static final String ORDER_TYPE_RETAIL = "1";

    private RadioGroup rg_type;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView retail_order_rv;
    private TextView no_data_tv;
    private RetailOrderAdapter mAdapter;
    /** The adapter holds this list; it is refilled in place. */
    private List<RetailOrderBean> mList = new ArrayList<>();
    /**
     * 1-based number of the last requested page; the rollback in onFailure keeps it in step with
     * what mList shows.
     */
    private int mPage = 1;
    /** "0" all, "1" 待发货, "2" 待收货, "3" 已完成, "9" 已失败 (the adapter's statuses). */
    private String mStatus = "0";

    @Override
    protected int setContentView() {
        return R.layout.retail_order_activity;
    }

    @Override
    protected void findViews() {
        rg_type = $(R.id.rg_type);
        refresh_layout = $(R.id.refresh_layout);
        retail_order_rv = $(R.id.retail_order_rv);
        no_data_tv = $(R.id.no_data_tv);
        retail_order_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RetailOrderAdapter(mContext, mList);
        mAdapter.setListener(this);
        retail_order_rv.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
        rg_type.setOnCheckedChangeListener(this);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        // Reloading on resume also drops any pages after the first that were loaded before leaving
        // the screen.
        getOrderList();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_all:
                mStatus = "0";
                break;
            case R.id.rb_pre_send:
                mStatus = "1";
                break;
            case R.id.rb_pre_get:
                mStatus = "2";
                break;
            case R.id.rb_done:
                mStatus = "3";
                break;
            case R.id.rb_fail:
                mStatus = "9";
                break;
        }
        // An id outside the five cases keeps the previous status but still reloads page 1.
        mPage = 1;
        getOrderList();
    }

    private void getOrderList() {
        // AppActionImpl takes (status, orderType, page), whatever the interface's names say.
        mAppAction.getRetailOrderList(mStatus, ORDER_TYPE_RETAIL, mPage, new ActionCallbackListener<List<RetailOrderBean>>() {
            @Override
            public void onSuccess(List<RetailOrderBean> data) {
                // Page 1 replaces the rows and higher pages append to them; for example, two full
                // loads of 10 followed by a refresh leave 10 rows, not 30.
                if (mPage == 1) {
                    mList.clear();
                }
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // A full page of 10 means there may be more.
                refresh_layout.setEnableLoadMore(data.size() == 10);
                no_data_tv.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                completeRefresh();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                completeRefresh();
                // Undoes the increment from onLoadMore: if loading page 3 fails, mPage goes back
                // to 2, so the next load-more asks for page 3 again; page 1 is never lowered.
                if (mPage > 1) {
                    mPage -= 1;
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void completeRefresh() {
        // Both finish calls run whichever gesture started the request, so neither indicator is
        // left running; each one closes after the 1000 ms delay passed to it.
        refresh_layout.finishRefresh(1000);
        refresh_layout.finishLoadMore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onFailure steps it back if the load fails.
        mPage += 1;
        getOrderList();
    }

    /**
     * 确认收货
     */
    @Override
    public void onConfirm(String order_id) {
        // order_id comes from the adapter's confirm callback; after success the list reloads from
        // page 1 under the current status filter.
        loading();
        mAppAction.confirmOrder(order_id, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "确认收货成功");
                mPage = 1;
                getOrderList();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
