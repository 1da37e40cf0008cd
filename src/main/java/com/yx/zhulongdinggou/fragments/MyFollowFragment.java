/*
 * Shows the user's followed items as a paged list with pull-to-refresh and load-more. Refresh and
 * refreshDataSource always request page 1 and replace the adapter contents; load-more requests the
 * page after mPageIndex and appends it. mPageIndex records the last page accepted, and load-more
 * stays enabled only while the item count equals mPageIndex times ten. Removing a follow through
 * the adapter callback drops the item locally and updates the empty view without a reload.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.FollowListAdapter;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.FollowListBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.List;

/**
 * 关注列表
 */
public class MyFollowFragment extends BaseFragment implements FollowListAdapter.FollowListListener,
        OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refresh_layout;
    private ListView lv_list;
    private TextView tv_empty;
    private FollowListAdapter mAdapter;
    /** 当前的数据分页 */
    private int mPageIndex = 1;

    @Override
    protected void initVariable() {
        refresh_layout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));

        // The fragment is passed as the adapter's listener, so loading and follow-change callbacks
        // from list items come back to the methods below.
        mAdapter = new FollowListAdapter(mContext, true, this);
        lv_list.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_follow;
    }

    @Override
    protected void findViews(View rootView) {
        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        lv_list = rootView.findViewById(R.id.lv_list);
        tv_empty = rootView.findViewById(R.id.tv_empty);

    }

    @Override
    protected void setListeners() {
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadMoreListener(this);
    }

    @Override
    protected void refreshDataSource() {
        // Each data refresh restarts from page 1 and replaces the list instead of appending.
        getMyFollowList(1);
    }

    @Override
    public void onLoading() {
        // The loading indicator belongs to the host activity, not to this fragment.
        baseActivity.loading();
    }

    @Override
    public void onCancelLoading() {
        baseActivity.cancelLoading();
    }

    @Override
    public void onLogout() {

    }


    @Override
    public void onFollowChanged(boolean isAdd, FollowListBean bean) {
        // isAdd is not read: the bean is removed in every case, and only the empty view is updated
        // afterwards.
        mAdapter.removeItem(bean);
        /*
         * 是否显示无数据
         */
        if (mAdapter.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getMyFollowList(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Asks for the page after the last accepted one; a failed load leaves mPageIndex
        // unchanged, so the next load-more asks for the same page again.
        getMyFollowList(mPageIndex + 1);
    }

    /**
     * 获取我的关注列表
     * @param page 第几页
     */
    private void getMyFollowList(final int page){
        mAppAction.followList(1, page, new ActionCallbackListener<List<FollowListBean>>() {
            @Override
            public void onSuccess(List<FollowListBean> data) {
                // Both finish calls are made because the same callback serves refresh and
                // load-more; each ends its indicator after 1000 ms.
                refresh_layout.finishRefresh(1000);
                refresh_layout.finishLoadMore(1000);
                // Page 1 replaces the data. A later page is appended only if it is beyond
                // mPageIndex, so a repeated response for an already applied page is dropped: with
                // mPageIndex 2, a second page-2 response changes nothing.
                if (page == 1) {
                    mAdapter.setDataSource(data);
                    mPageIndex = page;
                } else if (page > mPageIndex) {
                    mAdapter.addList(data);
                    mPageIndex = page;
                }

                if (mAdapter.getCount() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                }

                // Ten is treated as the page size. Example: after two pages, 20 items keeps
                // load-more on, while 17 items means the last page was short and turns it off.
                if (mAdapter.getCount() == mPageIndex * 10) {
                    refresh_layout.setEnableLoadMore(true);
                } else {
                    refresh_layout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Failure ends both indicators at once and shows the server message, leaving the
                // list and page index as they were.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
                ToastUtil.showToast(mContext, message);
            }

        });

    }


}
