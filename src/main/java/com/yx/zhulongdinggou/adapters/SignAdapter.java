/*
 * Fills a ListView-style sign-in list, one cell per SignBean from the data list held by
 * CommonAdapter. getView inflates item_sign_info only when no recycled view is passed in, and the
 * ViewHolder built then stores itself as the view's tag so later calls fetch it back instead of
 * finding the child views again. setData styles each cell by whether that day is already signed.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.SignBean;

import java.util.List;

public class SignAdapter extends CommonAdapter<SignBean> {
    public SignAdapter(Context mContext, List<SignBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The else branch relies on the tag set in the ViewHolder constructor, so any convertView
        // passed in must have been created by this adapter.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sign_info, parent,false);
            viewHolder = new ViewHolder(convertView);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }
    class ViewHolder {
        private LinearLayout ll_bg, ll_coupon;

        private TextView tv_integral;
        private TextView tv_time;
        private ImageView iv_signed, iv_sign_in;
        public ViewHolder(View rootView) {
            // Storing the holder as the tag is what lets getView reuse it when this view comes
            // back as convertView.
            rootView.setTag(this);
            ll_bg = rootView.findViewById(R.id.ll_bg);
            ll_coupon = rootView.findViewById(R.id.ll_coupon);
            tv_integral = rootView.findViewById(R.id.tv_integral);
            tv_time = rootView.findViewById(R.id.tv_time);
            iv_sign_in = rootView.findViewById(R.id.iv_sign_in);
        }

        /**
         * Both branches set the text colours, background, day label and icon, so a recycled cell
         * keeps nothing from the day it showed before.
         */
        void setData(int position) {
            SignBean bean = mDatas.get(position);
            tv_integral.setText("+" + bean.getGoods_num());
            if (bean.isChecked()) {
                tv_integral.setTextColor(mContext.getResources().getColor(R.color.color_919191));
                tv_time.setTextColor(mContext.getResources().getColor(R.color.color_b6b6b6));
                ll_bg.setBackgroundResource(R.drawable.shape_20dp_f0f0f0);
                tv_time.setText("已签");
                iv_sign_in.setImageResource(R.drawable.ic_sign_sure);
            } else {
                tv_integral.setTextColor(mContext.getResources().getColor(R.color.color_393838));
                tv_time.setTextColor(mContext.getResources().getColor(R.color.color_393838));
                ll_bg.setBackgroundResource(R.drawable.shape_20dp_f7f7f7);
                // Days are numbered from the position: position 0 shows "1天" and position 6 shows
                // "7天".
                String time = (position + 1) + "天";
                tv_time.setText(time);
                iv_sign_in.setImageResource(R.drawable.ic_sign_prize);


            }
        }
    }
}
