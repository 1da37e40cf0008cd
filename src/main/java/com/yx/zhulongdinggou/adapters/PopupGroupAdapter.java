/*
 * Backs a grid of product names taken from GoodsAllBean items, in which at most one cell is marked
 * as chosen. getView inflates a cell or reuses one, writes pro_name, then styles the cell by
 * comparing its position with mChecked.
 */
package com.yx.zhulongdinggou.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

/**
 * Product grid of ProGroupBeanPopupWindow: one cell per product name; the checked cell (-1 = none)
 * gets the highlighted border.
 */
public class PopupGroupAdapter extends BaseAdapter {
    private final BaseActivity mActivity;
    private final List<GoodsAllBean> mList;
    /**
     * -1 matches no position, so no product is highlighted until setChecked runs.
     */
    private int mChecked = -1;

    public PopupGroupAdapter(BaseActivity activity, List<GoodsAllBean> list) {
        mActivity = activity;
        mList = list;
    }

    public void setChecked(int position) {
        // Stores the index only; the caller must call notifyDataSetChanged for the visible cells
        // to restyle.
        mChecked = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodsAllBean getItem(int position) {
        // Returns the bean itself, so changes a caller makes to it show in the list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with parent for its layout params but not attached, because the grid
            // attaches the cell itself.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_product_name, parent, false);
        }
        TextView tv_product_name = convertView.findViewById(R.id.tv_product_name);
        // The cell shows only the bean's pro_name; the other fields of GoodsAllBean are not
        // displayed.
        tv_product_name.setText(mList.get(position).pro_name);
        // Both branches set border and colour, so a recycled cell never keeps the old check.
        if (position == mChecked) {
            tv_product_name.setBackgroundResource(R.drawable.shape_line_6dp_fd7e26);
            tv_product_name.setTextColor(ContextCompat.getColor(mActivity, R.color.color_fd7e26));
        } else {
            tv_product_name.setBackgroundResource(R.drawable.shape_line_6dp_c4c4c4);
            tv_product_name.setTextColor(ContextCompat.getColor(mActivity, R.color.color_black_01));
        }
        return convertView;
    }
}
