/*
 * Popup with a grid of every product in the application's mAllList. Picking one marks it checked,
 * reports its name and code through ProGroupListener and closes the popup. A tap on the popup's
 * own root view also closes it. resetChoose lets the owner clear the check mark between openings.
 */
package com.yx.zhulongdinggou.view;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.PopupGroupAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BasePopUpWindow;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

public class ProGroupBeanPopupWindow extends BasePopUpWindow implements View.OnClickListener {

    private GridView gv_product;
    private BaseActivity mActivity;
    private PopupGroupAdapter mAdapter;
    private ProGroupListener mListener;

    public interface ProGroupListener {
        void onClickProduct(String proName, String proCode);
    }

    public ProGroupBeanPopupWindow(BaseActivity activity, ProGroupListener listener) {
        super(activity, R.layout.layout_popup_pro_bean);
        setBackgroundColor(Color.TRANSPARENT);
        mActivity = activity;
        mListener = listener;
        gv_product = (GridView) getPopUpView().findViewById(R.id.gv_product);
        getPopUpView().setOnClickListener(this);

        setGv_product();
    }

    private void setGv_product() {
        // The same list instance backs the adapter and the click handler, so a grid position maps
        // to the same bean in both.
        final List<GoodsAllBean> mProGroupBeanList = mActivity.myApplication.mAllList;

        // The adapter is created only once, and this method runs only from the constructor.
        if (mAdapter == null) {
            mAdapter = new PopupGroupAdapter(mActivity, mProGroupBeanList);
            gv_product.setAdapter(mAdapter);
        }

        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsAllBean bean = mProGroupBeanList.get(position);
                mAdapter.setChecked(position);
                // Redraws the grid so the new check shows before the popup closes.
                mAdapter.notifyDataSetChanged();
                mListener.onClickProduct(bean.pro_name, bean.pro_code);
                dismiss();
            }
        });
    }

    public void resetChoose() {
        // -1 matches no grid position; the adapter is not refreshed here.
        mAdapter.setChecked(-1);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
