package com.yx.zhulongdinggou.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.RetailOrderAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.RetailOrderBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提货订单: the user's pick-up orders (goods taken from a position), all statuses, with "确认收货"
 * for orders waiting to be received; "暂无订单" while the list is empty.
 */
public class TakeOrderActivity extends BaseActivity implements RetailOrderAdapter.OrderConfirmListener {

    /** orderType sent with the list request: pick-up orders. */
    private static final String ORDER_TYPE_TAKE = "2";

    private RecyclerView recyclerView;
    private TextView no_data_tv;
    private RetailOrderAdapter mAdapter;
    /** The adapter holds this list; it is refilled in place. */
    private List<RetailOrderBean> mList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.take_order_activity;
    }

    @Override
    protected void findViews() {
         recyclerView = $(R.id.take_order_rv);
        no_data_tv = $(R.id.no_data_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RetailOrderAdapter(mContext, mList);
        mAdapter.setListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getOrderList();
    }

    private void getOrderList() {
        // Status "0" is all statuses; the layout has no filter and no paging, so page 1 is shown.
        mAppAction.getRetailOrderList("0", ORDER_TYPE_TAKE, 1, new ActionCallbackListener<List<RetailOrderBean>>() {
            @Override
            public void onSuccess(List<RetailOrderBean> data) {
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                no_data_tv.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 确认收货
     */
    @Override
    public void onConfirm(String order_id) {
        loading();
        mAppAction.confirmOrder(order_id, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "确认收货成功");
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
