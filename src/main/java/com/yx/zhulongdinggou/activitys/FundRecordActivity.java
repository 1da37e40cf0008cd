/*
 * Shows a paged list of transfer records for one of two record types, chosen with two radio
 * buttons, inside a pull-to-refresh layout. findViews attaches an adapter over the shared list and
 * starts the first load. The radio buttons, pull-to-refresh and load-more each adjust type or page
 * and then call loadViewData. That method fetches one page, and its callback either replaces the
 * list (page 1), appends to it (later pages) or shows the empty view, then notifies the adapter.
 * page and list are shared state that the callbacks read after the request returns.
 */
package com.yx.zhulongdinggou.activitys;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.FundRecordAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.TransfeRecordBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class FundRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "FundRecordActivity";

    RadioButton rb_join, rb_out;

    private SmartRefreshLayout refreshLayout;
    private TextView tv_empty;
    private FundRecordAdapter adapter;
    private int page = 1;
    /**
     * Type code passed unchanged to getTransfeRecord; the join button sets "1" and the out button
     * sets "2".
     */
    private String type = "1";//1 j 2 c

    private RecyclerView rv_list;
    private List<TransfeRecordBean> list = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_fund_record;
    }

    @Override
    protected void findViews() {
        refreshLayout = $(R.id.refresh_layout);
        rv_list = $(R.id.rv_list);
        tv_empty = $(R.id.tv_empty);

        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));


        rv_list = findViewById(R.id.rv_list);

        adapter = new FundRecordAdapter(mContext, list);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(adapter);


        rb_join = $(R.id.rb_join);
        rb_out = $(R.id.rb_out);
        // The first load runs here with type "1" and page 1, after the adapter is attached,
        // because the callback notifies that adapter.
        loadViewData();

    }


    @Override
    protected void setListeners() {
        rb_join.setOnClickListener(this);
        rb_out.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rb_join) {
            type = "1";
            // Resetting page to 1 makes the success callback clear the list instead of appending
            // the other type's rows to it.
            page = 1;
            loadViewData();
            return;
        }
        if (v.getId() == R.id.rb_out) {
            type = "2";
            page = 1;
            loadViewData();
            return;
        }
    }


    private void loadViewData() {
        // The list is hidden until a response arrives; if the call fails it is shown again when it has rows.
        rv_list.setVisibility(View.GONE);

        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.getTransfeRecord(type, page, new ActionCallbackListener<List<TransfeRecordBean>>() {
            @Override
            public void onSuccess(List<TransfeRecordBean> data) {

                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
                Log.e(TAG, "onSuccess: ." + data);
                // Only an empty first page counts as no data; for example, page 3 returning zero
                // rows takes the else branch, keeps the rows already shown and appends nothing.
                if (page == 1 && (data == null || data.size() == 0)) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    list.clear();
                } else {
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    if (page == 1) list.clear();
                    if (data != null) list.addAll(data);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
                // Undoes the increment from onLoadMore: if loading page 3 fails, page returns to
                // 2, so the next load-more asks for page 3 again.
                if (page > 1) page--;
                if (!list.isEmpty()) rv_list.setVisibility(View.VISIBLE);

            }
        });
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadViewData();
        refreshLayout.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page is raised before the request and lowered again when the request fails.
        page++;
        loadViewData();
        refreshLayout.finishRefresh(2000);
    }
}
