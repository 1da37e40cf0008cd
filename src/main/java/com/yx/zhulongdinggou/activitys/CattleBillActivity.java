/*
 * Lists sell orders from the order square in a RecyclerView and opens the market screen for the
 * product code of the tapped order. findViews builds the adapter around the list field and starts
 * the fetch. The success callback refills that same list object and notifies the adapter, so the
 * adapter and the click handler read the same data.
 */
package com.yx.zhulongdinggou.activitys;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.CattleBillAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CattleBillActivity extends BaseActivity {

    private static final String TAG = "CattleBillActivity";
    private RecyclerView rv_cattle_bill;
    private CattleBillAdapter adapter;
    /**
     * Raw List created in the instance initializer, so it exists before findViews hands it to the
     * adapter. It is never reassigned, which keeps the adapter's reference valid.
     */
    private List list;

    {
        list = new ArrayList<>();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_cattle_bill;
    }

    @Override
    protected void findViews() {
        rv_cattle_bill = (RecyclerView) findViewById(R.id.rv_cattle_bill);
        rv_cattle_bill.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CattleBillAdapter(mContext, list);
        rv_cattle_bill.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List list, View v, int position, long id) {
                // Reads the activity's list, which the callback's list parameter shadows. The cast
                // holds because onSuccess adds only SellOrderInfoBean items.
                SellOrderInfoBean sellOrderInfoBean = (SellOrderInfoBean) CattleBillActivity.this.list.get(position);
                RouteUtil.toMarketActivity(CattleBillActivity.this, sellOrderInfoBean.pro_code);
            }
        });
        getListData();
    }

    @Override
    protected void setListeners() {

    }

    private void getListData() {
        // The app action is fetched from the application before each request.
        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.getOrderSquare(new ActionCallbackListener<List<SellOrderInfoBean>>() {
            @Override
            public void onSuccess(List<SellOrderInfoBean> data) {
                // Logs the whole returned list at error level.
                Log.e(TAG, "onSuccess: " + data.toString());
                // Clearing and refilling in place, instead of assigning a new list, keeps the
                // adapter pointing at the same object.
                list.clear();
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // A failed request shows the message and leaves the previous items in place.
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
