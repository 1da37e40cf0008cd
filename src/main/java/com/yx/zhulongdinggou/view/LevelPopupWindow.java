/*
 * Shows a popup with a grid of seven fixed member-level labels, rendered by LevelPopAdapter.
 * Picking an item marks it checked in the adapter, passes its label and one-based level to
 * LevelPopupListener, and closes the popup. Tapping the popup's root view also closes it.
 */
package com.yx.zhulongdinggou.view;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.LevelPopAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BasePopUpWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级选择弹框
 *
 */
public class LevelPopupWindow extends BasePopUpWindow  implements View.OnClickListener {
    private BaseActivity mActivity;
    private GridView gv_product;
    private LevelPopAdapter mAdapter;
    private List<String> mList;
    private LevelPopupListener mListener;
    public LevelPopupWindow(BaseActivity activity, LevelPopupListener mListener) {
        super(activity, R.layout.layout_popup_pro_bean);
        this.setBackgroundColor(Color.TRANSPARENT);
        mActivity = activity;
        this.mListener = mListener;
        gv_product = (GridView) getPopUpView().findViewById(R.id.gv_product);
        getPopUpView().setOnClickListener(this);

        setGv_product();

    }
    /**
     * The list and adapter are built only when no adapter exists yet. The item click listener is
     * attached on every call.
     */
    private void setGv_product(){
        if (mAdapter == null) {
            mList = new ArrayList<>();
            mList.add("大众会员");
            mList.add("青铜会员");
            mList.add("白银会员");
            mList.add("黄金会员");
            mList.add("铂金会员");
            mList.add("钻石会员");
            mList.add("黑钻会员");
            mAdapter = new LevelPopAdapter(mActivity, mList);
            gv_product.setAdapter(mAdapter);
        }
        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = mList.get(position);
                // The adapter stores the zero-based position. The listener gets position + 1, so
                // tapping the third label (index 2) reports level 3.
                mAdapter.setChecked(position);
                mAdapter.notifyDataSetChanged();
                mListener.onClickLevel(str, position+1);
                dismiss();
            }
        });
    }

    public void resetChoose(){
        // Passes -1, a position outside the seven-item list, to the adapter.
        mAdapter.setChecked(-1);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface LevelPopupListener {
        /**
         * Receives the chosen label and its one-based level, from 1 to 7.
         */
        void onClickLevel(String str, int position);
    }
}
