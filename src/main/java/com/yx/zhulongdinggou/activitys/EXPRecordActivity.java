/*
 * Shows a paged list of experience records, with pull-to-refresh and load-more. One page counter
 * is shared by both gestures and by the request callback: page 1 replaces the list contents, and
 * later pages append to it. The first page is requested as soon as the views are found.
 */
package com.yx.zhulongdinggou.activitys;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.EXPRecordAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.EXPRecordBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *体验明细
 */
public class EXPRecordActivity extends BaseActivity {

    private SmartRefreshLayout  refresh_layout;
    private RecyclerView rv_ex_record;
    private EXPRecordAdapter adapter;
    private List list=new ArrayList();
    private int page=1;
    @Override
    protected int setContentView() {
        return R.layout.activity_exp_record;
    }

    @Override
    protected void findViews() {
        refresh_layout=$(R.id.refresh_layout);
        rv_ex_record=$(R.id.rv_ex_record);
       refresh_layout=$(R.id.refresh_layout);
        // The classic footer is the load-more indicator at the bottom of the list.
        refresh_layout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));

        rv_ex_record.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds this same list instance, so changing list and then calling
        // notifyDataSetChanged updates what is shown.
        adapter=new EXPRecordAdapter(mContext,list);
        rv_ex_record.setAdapter(adapter);
        getListDate();
    }

    @Override
    protected void setListeners() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getListDate();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request. A failed load lowers it again,
                // so the next pull asks for the same page.
                page++;
                getListDate();
            }
        });
    }
    private void getListDate(){
        // Both indicators are told to finish after 2000 ms, whatever happens to the request.
        refresh_layout.finishRefresh(2000);
        refresh_layout.finishLoadMore(2000);
        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.getExperienceLog(page, new ActionCallbackListener<List<EXPRecordBean>>() {
            @Override
            public void onSuccess(List<EXPRecordBean> data) {
                // For example, refreshing after three pages were loaded sets page to 1, so the old
                // rows are cleared before the new first page is added.
                if(page==1){list.clear();}
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // A failure on page 1 leaves page at 1.
                if(page>1){page--;}
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
