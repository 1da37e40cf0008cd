/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, and marks messages
 * through the edit request. getMsgList is the only loader. onRefresh, onResume and each successful
 * editMessage reset mPageIndex to 1 before calling it, while onLoadMore advances it, so mPageIndex
 * is the cursor shared between requests and their callbacks. Tapping a row or the right-hand
 * header text sends editMessage for messages whose send_type is 0, which then reloads the first
 * page.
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
import com.yx.zhulongdinggou.adapters.MessageListAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.UserMessageBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView            rv_list;
    private SmartRefreshLayout      refresh_layout;
    /**
     * Backing rows for the adapter. getMsgList replaces this reference with the first page's
     * result, appends later pages, and hands the list to the adapter again.
     */
    private List<UserMessageBean>   mMessageList;
    private MessageListAdapter      mMessageListAdapter;
    /**
     * 1-based page cursor. It is incremented before a load-more request and stepped back when that
     * request fails.
     */
    private int                     mPageIndex = 1;
    private TextView                tv_right, tv_no_message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessageList         = new ArrayList<UserMessageBean>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        mMessageListAdapter = new MessageListAdapter(this, mMessageList);
        rv_list.setAdapter(mMessageListAdapter);

        // A row tap sends the edit request only for send_type 0 messages, then routes by the
        // message link at once without waiting for that request.
        mMessageListAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override public void onItemClick(List data, View view, int position, long id) {
                UserMessageBean msg = (UserMessageBean) data.get(position);

                if (msg.send_type == 0) {
                    editMessage(msg.msg_id);
                }
                RouteUtil.routePageByUrl(MessageActivity.this, msg.link);
            }
        });

    }

    @Override protected int setContentView() {
        return R.layout.activity_message;
    }

    @Override protected void findViews() {
        refresh_layout   = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rv_list          = (RecyclerView) findViewById(R.id.rv_list);
        tv_right         = (TextView) findViewById(R.id.tv_right);
        tv_no_message    = (TextView) findViewById(R.id.tv_no_message);

        refresh_layout.setEnableRefresh(true);
    }

    @Override protected void setListeners() {
        tv_right.setOnClickListener(this);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadMoreListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                allMsgEdit();
                break;
        }
    }

    /**
     * Joins the ids of loaded send_type 0 messages with commas and sends them in one edit request.
     * For example, ids 12 and 15 give "12,15,", which is trimmed to "12,15". With no such message
     * the string stays empty and nothing is sent.
     */
    public void allMsgEdit() {
        StringBuffer allMsgIds = new StringBuffer();
        for (UserMessageBean msg : mMessageList) {
            if (msg.send_type == 0) {
                allMsgIds.append(msg.msg_id);
                allMsgIds.append(",");
            }
        }

        String ids = allMsgIds.toString();
        if (ids.lastIndexOf(",") > 0 && ids.lastIndexOf(",") == (ids.length() - 1))
            ids = ids.substring(0, ids.length() - 1);
        if (ids.length() > 0)
            editMessage(ids);
    }

    @Override protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on every resume, so it also refreshes
        // after returning from a routed page.
        mPageIndex = 1;
        getMsgList();
    }

    //获取消息列表
    private void getMsgList() {
        mAppAction.getMsgList(mPageIndex, new ActionCallbackListener<List<UserMessageBean>>() {
            @Override public void onSuccess(List<UserMessageBean> result) {
                cancelLoading();
                // Only a non-empty result changes the list and the load-more state; a null or
                // empty one leaves both as they were.
                if (null != result && result.size() > 0) {
                    if (mPageIndex == 1) {
                        mMessageList = result;
                    } else {
                        mMessageList.addAll(result);
                    }
                    mMessageListAdapter.setData(mMessageList);
                    // A full page has 10 rows, so load-more stays on only when exactly 10 arrived;
                    // a page of 7 turns it off.
                    if (result.size() == 10) {
                        refresh_layout.setEnableLoadMore(true);
                    } else {
                        refresh_layout.setEnableLoadMore(false);
                    }
                }

                if (mMessageList.size() > 0) {
                    tv_no_message.setVisibility(View.GONE);
                } else {
                    tv_no_message.setVisibility(View.VISIBLE);
                }
                completeRefresh();
            }

            @Override public void onFailure(String errorEvent, String message) {
                cancelLoading();
                // Stepping back undoes the increment from onLoadMore, so a failed page 3 leaves
                // the index at 2 and the next load-more asks for page 3 again.
                if (mPageIndex > 1) {
                    mPageIndex -= 1;
                }
                completeRefresh();
                ToastUtil.showToast(mContext, message);
            }
        });
    }


    /**
     * Shows the loading indicator. On success the first page is reloaded and getMsgList's callback
     * hides the indicator; on failure it is hidden here along with the error toast.
     */
    private void editMessage(String msg_id) {
        loading();
        mAppAction.editPushMsg(msg_id, new ActionCallbackListener<Void>() {

            @Override public void onSuccess(Void result) {
                mPageIndex = 1;
                getMsgList();
            }

            @Override public void onFailure(String errorEvent, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }


    /**
     * Ends both the refresh and load-more animations after a 1000 ms delay, whichever of the two
     * started the request.
     */
    private void completeRefresh() {
        refresh_layout.finishRefresh(1000);
        refresh_layout.finishLoadMore(1000);
    }

    @Override public void onLoadMore(RefreshLayout refreshLayout) {
        mPageIndex += 1;
        getMsgList();
    }

    @Override public void onRefresh(RefreshLayout refreshLayout) {
        mPageIndex = 1;
        getMsgList();
    }
}
