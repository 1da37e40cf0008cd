/*
 * Lists the available avatars in a four-column vertical staggered grid and, when one is tapped,
 * sends that item's value to editUserAvatar, closing the screen on success and showing the server
 * message in a toast on failure.
 */
package com.yx.zhulongdinggou.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.HeaderSelectAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.HeaderSelectBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HeaderSelectActivity extends BaseActivity {

    private static final String TAG = "HeaderSelectActivity";

    private RecyclerView header_select_rv;
    /**
     * Raw list shared with the adapter; getListData changes its contents in place, so the adapter
     * keeps seeing the same object.
     */
    private List list = new ArrayList();

    private HeaderSelectAdapter adapter;


    @Override
    protected int setContentView() {
        return R.layout.activity_header_select;
    }

    @Override
    protected void findViews() {
        header_select_rv = $(R.id.header_select_rv);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        header_select_rv.setLayoutManager(gridLayoutManager);
        adapter = new HeaderSelectAdapter(mContext, list);
        header_select_rv.setAdapter(adapter);
        getListData();

        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View view, int position, long id) {
                // Position indexes into the activity's list, which is the same object the adapter
                // was given, and each element is cast to HeaderSelectBean.
                HeaderSelectBean headerSelectBean = (HeaderSelectBean) list.get(position);
                // Concatenating with an empty string turns the value into the String the request
                // takes, whatever its type.
                editHeaderImage("" + headerSelectBean.getValue());
            }
        });

    }


    private void editHeaderImage(String header_id) {
        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.editUserAvatar(header_id, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // On success the screen closes right after the toast; on failure it stays open so
                // another avatar can be picked.
                ToastUtil.showToast(mContext, "操作成功");
                finish();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    @Override
    protected void setListeners() {

    }


    void getListData() {
        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.getAvatarList(new ActionCallbackListener<List<HeaderSelectBean>>() {
            @Override
            public void onSuccess(List<HeaderSelectBean> data) {
                // Clearing first means a repeat load replaces the grid's items rather than
                // appending duplicates.
                list.clear();
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
