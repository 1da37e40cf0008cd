/*
 * Shows lists of items split into up to three tabs and loads the groups again on every resume.
 * onRefresh stores all groups in mList and gives the adapter only the items of the group at
 * mCheckIndex. onCheckedChanged changes that index and feeds the adapter from mList again without
 * a new request. Only the first tab uses the adapter's image-only mode, and tapping an item opens
 * its link in a web view.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.InvestSchoolAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.InvestSchoolGroupBean;
import com.yx.zhulongdinggou.bean.InvestSchoolItemBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestSchoolActivity extends BaseActivity implements InvestSchoolAdapter.InvestSchoolListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_group;
    private ListView lv_list;

    private InvestSchoolAdapter mAdapter;

    private List<InvestSchoolGroupBean> mList = new ArrayList<>();

    /**
     * Holds 0, 1 or 2 for rb_left, rb_middle and the third button; it is kept across refreshes, so
     * a reload shows the same tab.
     */
    private int mCheckIndex = 0;//当前显示的是哪一组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new InvestSchoolAdapter(this, this);
        // Image-only matches the first tab, which the default mCheckIndex of 0 selects.
        mAdapter.setShowImageOnly(true);
        // lv_list must already be set by findViews at this point, or this call throws a
        // NullPointerException.
        lv_list.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_invest_school;
    }

    @Override
    protected void findViews() {
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        lv_list = (ListView) findViewById(R.id.lv_list);
    }

    @Override
    protected void setListeners() {
        rg_group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClickItem(InvestSchoolItemBean item) {
        // mContext is cast here, so it must be a BaseActivity.
        RouteUtil.toWebViewActivity((BaseActivity) mContext, item.getLink());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so the groups are fetched again each time.
        onRefresh();
    }

    public void onRefresh() {
        mAppAction.getInvestSchoolList(new ActionCallbackListener<List<InvestSchoolGroupBean>>() {
            @Override
            public void onSuccess(List<InvestSchoolGroupBean> data) {
                mList.clear();
                mList.addAll(data);
                // With no groups the tabs are hidden and the list is emptied; with one group the
                // tabs are hidden and its items are shown directly.
                if (data.size() == 0) {
                    rg_group.setVisibility(View.GONE);
                    mAdapter.clear();
                } else if (data.size() == 1) {
                    rg_group.setVisibility(View.GONE);
                    mAdapter.setDataSource(data.get(0).getItem());
                } else {
                    ((RadioButton) rg_group.getChildAt(0)).setText(data.get(0).getTitle());
                    ((RadioButton) rg_group.getChildAt(1)).setText(data.get(1).getTitle());
                    if (data.size() > 2) {
                        ((RadioButton) rg_group.getChildAt(2)).setText(data.get(2).getTitle());
                    }
                    // The third button is shown only when there are three or more groups; any
                    // group after the third is never reachable.
                    rg_group.getChildAt(2).setVisibility(data.size() > 2 ? View.VISIBLE : View.GONE);
                    rg_group.setVisibility(View.VISIBLE);
                    // Keeps the tab chosen before; for example, mCheckIndex 1 shows the second
                    // group's items after a reload.
                    mAdapter.setDataSource(data.get(mCheckIndex).getItem());
                }
            }

            // On failure nothing changes, so the last loaded groups stay on screen.
            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_left) {
            mCheckIndex = 0;
            mAdapter.setShowImageOnly(true);
        } else if (checkedId == R.id.rb_middle) {
            mCheckIndex = 1;
            mAdapter.setShowImageOnly(false);
        } else {
            mCheckIndex = 2;
            mAdapter.setShowImageOnly(false);
        }
        // Reads from the stored mList, so switching tabs needs no request.
        mAdapter.setDataSource(mList.get(mCheckIndex).getItem());
    }
}
