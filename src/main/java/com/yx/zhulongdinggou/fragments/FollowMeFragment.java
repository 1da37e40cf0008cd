/*
 * Shows a paged list of followers with pull-to-refresh and load-more. refreshDataSource and
 * pull-to-refresh request page 1, and load-more asks for the page after mPageIndex.
 * getFollowMeList replaces the list for page 1, appends only pages beyond the last one loaded, and
 * keeps load-more enabled only while every loaded page holds 10 items. The adapter calls back here
 * to show or hide loading and to check the login.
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

public class FollowMeFragment extends BaseFragment implements FollowListAdapter.FollowListListener, OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout refresh_layout;
    private ListView lv_list;
    private TextView tv_empty;

    /**
     * The last page successfully loaded; it starts at 1 and moves only on success, so a failed
     * load-more retries the same page.
     */
    private int mPageIndex = 1; // 页码索引
    private FollowListAdapter mAdapter;

    /**
     * 初始化变量
     */
    @Override
    protected void initVariable() {
        // The footer is what load-more shows; refresh and load-more listeners are attached in
        // setListeners.
        refresh_layout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        mAdapter = new FollowListAdapter(mContext, false, this);
        lv_list.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_follow_me;
    }

    @Override
    protected void findViews(View mView) {
        refresh_layout = (SmartRefreshLayout) mView.findViewById(R.id.refresh_layout);
        lv_list = (ListView) mView.findViewById(R.id.lv_list);
        tv_empty = (TextView) mView.findViewById(R.id.tv_empty);
    }

    @Override
    protected void setListeners() {
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadMoreListener(this);
    }

    @Override
    protected void refreshDataSource() {
        // Always restarts from page 1, which makes the adapter replace its list.
        getFollowMeList(1);
    }

    /**
     * 加载菊花
     */
    @Override
    public void onLoading() {
        baseActivity.loading();

    }

    @Override
    public void onCancelLoading() {
        baseActivity.cancelLoading();
    }

    /**
     * 退出登录
     */
    @Override
    public void onLogout() {
        isUserValidLogin();
    }

    @Override
    public void onFollowChanged(boolean isAdd, FollowListBean followListBean) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getFollowMeList(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests the page after the last one loaded; getFollowMeList ignores the response unless
        // that page is still beyond mPageIndex.
        getFollowMeList(mPageIndex + 1);
    }

    /**
     * 获得跟随着列表
     */
    private void getFollowMeList(final int page) {
        // Requests the given page, passing 2 as the first argument.
        mAppAction.followList(2, page, new ActionCallbackListener<List<FollowListBean>>() {
            @Override
            public void onSuccess(List<FollowListBean> data) {
                refresh_layout.finishRefresh(1000);
                refresh_layout.finishLoadMore(1000);
                // Page 1 resets the list; a later page is appended only when it is beyond
                // mPageIndex, so a duplicate or out-of-order response is dropped.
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
                // Full pages mean more may exist. For example, after page 2 the count is 20 when
                // both pages held 10, so load-more stays on; if page 2 held 7, the count is 17,
                // not 20, and load-more is turned off.
                if (mAdapter.getCount() == mPageIndex * 10) {
                    refresh_layout.setEnableLoadMore(true);
                } else {
                    refresh_layout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Ends both indicators without changing the page or the list.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

}
