/*
 * ListView adapter for payment methods. Each row shows an icon, title and tag, and a check mark
 * appears on the row at mCheckedPosition. setDataSource replaces the rows, setCheckedPosition
 * moves the check, and getCheckedType returns the type of the checked row. Row views are reused
 * through a ViewHolder stored as the view tag.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.PayTypeBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.utils.GlideUtils;

import java.util.List;

public class PayTypeListAdapter extends CommonAdapter<PayTypeBean> {
    private AppAction appAction;
    /**
     * Index into mDatas, with the first row checked by default. setDataSource does not reset it,
     * so the caller must keep it within the new list's size.
     */
    private int mCheckedPosition = 0;

    public PayTypeListAdapter(Context context) {
        super(context);
        appAction = ((MyApplication) context.getApplicationContext()).getAppAction();
    }

    @Override
    public void setDataSource(List<PayTypeBean> datas){
        // Each element is copied into the existing mDatas, so later changes to the caller's list
        // do not change the rows. A null argument throws in the loop, after the old rows are
        // already cleared.
        mDatas.clear();
        for(PayTypeBean bean:datas){
            mDatas.add(bean);
        }
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a newly inflated row gets a new holder; a recycled row reuses the holder from its
        // tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_recharge_type,parent,false);
            holder.findViews(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        holder.setData(mDatas.get(position),position);
        return convertView;
    }

    public void setCheckedPosition(int checkedPosition) {
        mCheckedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    public int getCheckedPosition(){
        return mCheckedPosition;
    }

    /**
     * Throws if the list is empty or if mCheckedPosition lies past its end.
     */
    public int getCheckedType(){
        return mDatas.get(mCheckedPosition).type;
    }

    class ViewHolder{
        private ImageView iv_recharge_image,iv_check;
        private TextView tv_recharge_type,tv_recharge_desc;
        private void findViews(View rootView){
            iv_recharge_image = rootView.findViewById(R.id.iv_recharge_image);
            tv_recharge_type = rootView.findViewById(R.id.tv_recharge_type);
            tv_recharge_desc = rootView.findViewById(R.id.tv_recharge_desc);
            iv_check = rootView.findViewById(R.id.iv_check);
        }

        private void setData(PayTypeBean typeBean, int position){
            GlideUtils.showImageOptions(mContext,typeBean.icon, iv_recharge_image);
            tv_recharge_type.setText(typeBean.title);
            tv_recharge_desc.setText(typeBean.tag);
            // The selected state drives the check icon. It is computed on every bind, so after
            // notifyDataSetChanged only the checked row stays selected.
            iv_check.setSelected(position==mCheckedPosition);
        }

    }
}
