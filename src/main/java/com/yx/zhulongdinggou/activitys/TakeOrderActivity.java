package com.yx.zhulongdinggou.activitys;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;

/**
 * Lists withdrawal orders; the views are bound here and no data is loaded yet.
 */
public class TakeOrderActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView no_data_tv;
    @Override
    protected int setContentView() {
        return R.layout.take_order_activity;
    }

    @Override
    protected void findViews() {
         recyclerView = $(R.id.take_order_rv);
        no_data_tv = $(R.id.no_data_tv);
    }

    @Override
    protected void setListeners() {
    }


}
