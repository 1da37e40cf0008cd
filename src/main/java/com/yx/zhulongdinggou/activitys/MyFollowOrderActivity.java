/*
 * Lists the current user's follow orders page by page, with pull-to-refresh and load-more both
 * driving one loader, getMyFollowList. mPageIndex is shared between the listeners and the request
 * callbacks: refresh sets it to 1, load-more increments it, and a failed later page steps it back.
 * Rows reach the adapter only through updateOrderList, which passes the accumulated list through
 * Utils.completionFollow. A price-update event reruns that step on the rows already loaded.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.FollowOrderAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.FollowOrderRequestBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyFollowOrderActivity extends BaseActivity {
    private RecyclerView            rv_list;
    private SmartRefreshLayout      refresh_layout;
    /**
     * 1-based page cursor. getMyFollowList reads it when building the request, and its callback
     * reads it to decide whether to replace or append.
     */
    private int                     mPageIndex    = 1;
    private FollowOrderRequestBean  mRequestBean;
    private List<FollowOrderBean>   mFollowOrderList;
    private FollowOrderAdapter      followOrderAdapter;
    private TextView                tv_empty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_my_follow_order;
    }

    @Override
    protected void findViews() {
        refresh_layout      = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rv_list             = (RecyclerView) findViewById(R.id.rv_list);
        tv_empty            = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void setListeners() {
        // Load-more starts enabled; each successful response then turns it on or off from the size
        // of the page returned.
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setEnableRefresh(true);

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageIndex++;
                getMyFollowList();
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                getMyFollowList();
            }
        });

    }

    /**
     * Called from onCreate after super.onCreate. It builds the empty list and the adapter, then
     * requests page 1.
     */
    private void initData() {
        mRequestBean        = new FollowOrderRequestBean();
        mFollowOrderList    = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(layoutManager);
        followOrderAdapter = new FollowOrderAdapter();
        rv_list.setAdapter(followOrderAdapter);
        getMyFollowList();
    }

    private void getMyFollowList() {
        // The user id is read from DataUtils on every call, so each page request uses the id
        // stored at that moment.
        String user_id = DataUtils.getUserId(mContext);
        mAppAction.getMyFollowOrder(mPageIndex, user_id, new ActionCallbackListener<List<FollowOrderBean>>() {
            @Override
            public void onSuccess(List<FollowOrderBean> result) {
                completeRefresh();
                // Page 1 replaces the list, or clears it when the result is null or empty, so a
                // refresh that finds no orders empties the view; later pages only append.
                if (mPageIndex == 1) {
                    if (result != null && result.size() > 0) {
                        mFollowOrderList = result;
                    } else {
                        mFollowOrderList.clear();
                    }
                } else {
                    if (result != null && result.size() > 0) {
                        mFollowOrderList.addAll(result);
                    }
                }
                // Exactly 10 rows means a full page and keeps load-more on; fewer rows, or a null
                // result, turns it off.
                if (result != null && result.size() == 10) {
                    refresh_layout.setEnableLoadMore(true);
                } else {
                    refresh_layout.setEnableLoadMore(false);
                }

                // With rows, the list is shown and refilled; with none, the empty text takes its
                // place.
                if (mFollowOrderList.size() > 0) {
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                    updateOrderList();
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // A failed later page steps the index back and keeps the rows shown; a failed
                // first page hides the list and shows the empty view.
                completeRefresh();
                if (mPageIndex > 1) {
                    mPageIndex--;
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Rebuilds the adapter data from the whole accumulated list, not only from the newest page.
     */
    private void updateOrderList() {
        List<FollowOrderBean> followOrderList = Utils.completionFollow(mFollowOrderList);
        followOrderAdapter.setDataList(followOrderList);
    }

    private void completeRefresh() {
        refresh_layout.finishRefresh(1000);
        refresh_layout.finishLoadMore(1000);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:
                // A price update refreshes the rows from the already loaded list without a new
                // request.
                updateOrderList();
                break;
        }
    }
}
