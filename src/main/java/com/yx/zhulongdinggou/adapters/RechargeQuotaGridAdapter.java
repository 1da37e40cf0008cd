/*
 * Grid of recharge amounts shown as radio buttons, with only the cell at mCheckedPosition checked.
 * A tap on a cell updates mCheckedPosition, reports it to the OnCheckListener, and redraws the
 * grid. A promotional tip under an amount appears only for active offers, and only when the user's
 * money_sum is zero or below. The user info is read once, at construction.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.PayTypeBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;

import java.util.List;

public class RechargeQuotaGridAdapter extends CommonAdapter<PayTypeBean.RechargeAmounts> {
    /**
     * Read once in the constructor, so changes to the stored user info are not seen by this
     * adapter instance.
     */
    private final UserInfoBean mUserInfo;
    private int mCheckedPosition = 0;
    private OnCheckListener mListener;
    private String mQuotaDesc = "";

    public RechargeQuotaGridAdapter(Context context, OnCheckListener listener) {
        super(context);
        mUserInfo = DataUtils.getUserInfo(context);
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_recharge_quoat,parent,false);
            holder.findViews(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        holder.setData(mDatas.get(position),position);
        return convertView;
    }

    @Override
    public void setDataSource(List<PayTypeBean.RechargeAmounts> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setCheckedPosition(int checkedPosition){
        mCheckedPosition=checkedPosition;
        notifyDataSetChanged();
    }

    public int getCheckedPosition(){
        return mCheckedPosition;
    }

    class ViewHolder implements View.OnClickListener{
        private RadioButton bt_recharge_quota;
        private TextView tv_remark;
        /**
         * Set on each setData call, so a tap reports the position the cell currently shows, not
         * the position it was first created for.
         */
        private int mPosition = 0;

        private void findViews(View rootView){
            bt_recharge_quota = rootView.findViewById(R.id.bt_recharge_quota);
            tv_remark = rootView.findViewById(R.id.tv_remark);
            bt_recharge_quota.setOnClickListener(this);
        }

        private void setData(PayTypeBean.RechargeAmounts quota, int position){
            mPosition = position;
            bt_recharge_quota.setText(quota.amount + "元");
            bt_recharge_quota.setChecked(position==mCheckedPosition);
            // The tip needs four things: non-empty tips, activity equal to 1, user info present,
            // and money_sum of 0 or less. Every other case hides the tip, so a recycled cell never
            // shows an old one.
            if (!TextUtils.isEmpty(quota.tips) && quota.activity == 1 ) {
                if (mUserInfo != null && mUserInfo.money_sum <= 0) {
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(quota.tips);
                }else {
                    tv_remark.setVisibility(View.GONE);
                }
            }else {
                tv_remark.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // The listener is called without a null check, so the constructor must get a non-null
            // listener. The redraw that follows unchecks the button that was checked before.
            mCheckedPosition = mPosition;
            mListener.onCheckPosition(mCheckedPosition);
            notifyDataSetChanged();
        }
    }

    public interface OnCheckListener{
        void onCheckPosition(int position);
    }

}
