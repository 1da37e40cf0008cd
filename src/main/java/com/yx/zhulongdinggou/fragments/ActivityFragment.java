/*
 * Shows a vertical list of activities fetched from the server. initVariable creates the adapter
 * with no data, and refreshDataSource later fills it through mAppAction.getActivitys.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.ActivitysAdapter;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.ActivityBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;

import java.util.List;

public class ActivityFragment extends BaseFragment {

    private RecyclerView rv_activity;

    private ActivitysAdapter activitysAdapter;


    @Override
    protected void initVariable() {
        // The RecyclerView is looked up in findViews, so that must run before this method.
        rv_activity.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with a null list and only gets items when the fetch below succeeds.
        activitysAdapter = new ActivitysAdapter(mContext,null);
        rv_activity.setAdapter(activitysAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void findViews(View mView) {
        rv_activity = (RecyclerView) mView.findViewById(R.id.rv_activity);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void refreshDataSource() {
        mAppAction.getActivitys(new ActionCallbackListener<List<ActivityBean>>() {
            @Override
            public void onSuccess(List<ActivityBean> data) {

                // Replaces the adapter's contents with the fetched list; a failure leaves whatever
                // the list already showed.
                activitysAdapter.setData(data);

            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }
}
