/*
 * Shows the user's delivery addresses and, when opened for a result, hands the tapped one back to
 * the caller. The list is reloaded from the server on every resume into an adapter that findViews
 * creates empty. An empty-state text shows when the server returns no rows. The add button opens
 * the address form in create mode.
 */
package com.yx.zhulongdinggou.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.AddressListRVAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表: tapping a row returns it to the caller as "address_model"; the edit icon and the add
 * button open AddAddressActivity.
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_list;
    private TextView tv_empty;
    private Button bt_add_address;
    private AddressListRVAdapter mAdapter;

    @Override
    protected int setContentView() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void findViews() {
        rv_list = $(R.id.rv_list);
        tv_empty = $(R.id.tv_empty);
        bt_add_address = $(R.id.bt_add_address);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the view is ready before the first reply; setData fills it
        // on each load.
        mAdapter = new AddressListRVAdapter(mContext, new ArrayList<AddressBean>());
        rv_list.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
        bt_add_address.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View view, int position, long id) {
                Intent intent = new Intent();
                // This extra key and RESULT_OK are what AddGoodsOrderActivity's onActivityResult
                // checks before it uses the address.
                intent.putExtra(RouteUtil.BUNDLE_ADDRESS, (AddressBean) data.get(position));
                setResult(Activity.RESULT_OK, intent);
                // The list closes right after the result is set, so the caller resumes with the
                // address already delivered.
                backActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so addresses added, edited or deleted on AddAddressActivity
        // show up when coming back.
        getAddressList();
    }

    private void getAddressList() {
        mAppAction.getAddressList(new ActionCallbackListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> data) {
                mAdapter.setData(data);
                // tv_empty shows only when the reply has no rows; on failure the list and the
                // empty text keep their previous state.
                tv_empty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_address:
                // Passing null is what opens AddAddressActivity in create mode.
                RouteUtil.toAddAddressActivity(this, null);
                break;
        }
    }
}
