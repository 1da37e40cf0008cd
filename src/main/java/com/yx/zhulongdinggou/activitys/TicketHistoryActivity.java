/*
 * Lists past tickets in pages, filtered by a type string that the radio group sets: rb_use_ticket
 * selects "2" and rb_expired_ticket selects "3", with "2" shown first. Changing the filter resets
 * the page to 1, so the next successful load clears the rows and shows only the new type.
 * getListData is the only request path; it reads the type and page fields that the radio listener,
 * pull-to-refresh and load-more all change, and fills the list the adapter was built on. The list
 * loads once at creation and is not reloaded on resume.
 */
package com.yx.zhulongdinggou.activitys;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.TicketAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.TicketBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TicketHistoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_group;
    /**
     * Type string sent with each request; only onCheckedChanged changes it.
     */
    private String type="2";
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_ticket_record;
    private TicketAdapter adapter;
    private int page=1;
    private TextView not_data_tv;
    /**
     * Passed to the adapter as-is, so it is cleared and appended in place and never replaced.
     */
    private List list = new ArrayList<>();
    @Override
    protected int setContentView() {
        return R.layout.activity_ticket_history;
    }

    @Override
    protected void findViews() {
        rg_group=$(R.id.rg_group);
        not_data_tv=$(R.id.not_data_tv);
        refresh_layout=$(R.id.refresh_layout);
        rv_ticket_record=$(R.id.ticket_history_rv);

        refresh_layout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        rv_ticket_record.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TicketAdapter(mContext, list);
        rv_ticket_record.setAdapter(adapter);
        // First load uses type "2", page 1.
        getListData();
    }

    @Override
    protected void setListeners() {
        rg_group.setOnCheckedChangeListener(this);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the next success clears the rows instead of appending.
                page=1;
                getListData();
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onFailure lowers it again when the load fails.
                page++;
                getListData();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The new type applies to the very next request; ids other than the two buttons trigger no
        // load.
        switch (i){
            case R.id.rb_use_ticket:
                type="2";
                page=1;
                getListData();
                break;
            case R.id.rb_expired_ticket:
                type="3";
                page=1;
                getListData();
                break;
        }
    }

    private void getListData() {
        // Both indicators are set to finish after 2000 ms no matter when the response comes.
        refresh_layout.finishRefresh(2000);
        refresh_layout.finishLoadMore(2000);
        mAppAction= MyApplication.getApplication().getAppAction();
        mAppAction.getUserTicketList(type,page, new ActionCallbackListener<List<TicketBean>>() {
            @Override
            public void onSuccess(List<TicketBean> data) {
                // Page 1 replaces the rows and later pages append, so after a type switch the
                // earlier type's rows are cleared.
                if (page==1){
                    list.clear();
                }
                list.addAll(data);
                // The empty-state text shows only when the whole list is empty, not when just one
                // page returns nothing.
                if (list.size()>0){
                    not_data_tv.setVisibility(View.GONE);
                    rv_ticket_record.setVisibility(View.VISIBLE);
                }else {
                    not_data_tv.setVisibility(View.VISIBLE);
                    rv_ticket_record.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the list and type are left unchanged, and a raised page counter is
                // stepped back so the same page is asked for again.
                if (page>1){
                    page--;
                }
                ToastUtil.showToast(mContext,message);
            }
        });
    }


}
