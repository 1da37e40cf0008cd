/*
 * Lists bank entries in item_info_layout rows through MyBaseAdapter, filling only the tv_name text
 * with each bean's name.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.MyBaseAdapter;
import com.yx.zhulongdinggou.bean.BankListBean;

import java.util.List;

public class BankListAdapter extends MyBaseAdapter<BankListBean> {
    public BankListAdapter(Context mContext, List<BankListBean> mList) {
        super(mContext, mList);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_info_layout;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView name = (TextView) holder.getView(R.id.tv_name);
        final BankListBean bankListBean = mList.get(position);
        name.setText(bankListBean.name);
        // Hands back the same convertView it received; only the name text was changed.
        return convertView;
    }
}
