/*
 * Binds daily welfare-task rows from WelfareTaskBean.DayBean entries into item_welfare. The task
 * status string picks one of three looks: "0" shows a progress badge with the prize area, "1"
 * hides the badge and shows an orange reward button, and "2" shows the same reward button greyed
 * out. Title, reward points and icon are set after the status branches for every row, whatever its
 * status.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.WelfareTaskBean;

import java.util.List;

/**
 * 描述： 福利中心
 */
public class WelfareAdapter extends BaseRVAdapter {

    public WelfareAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_welfare;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        LinearLayout ll_prize = (LinearLayout) holder.getViewHolder().get(R.id.ll_prize);
        ImageView iconImg = (ImageView) holder.getViewHolder().get(R.id.welfare_item_icon);
        TextView typeImg = (TextView) holder.getViewHolder().get(R.id.welfare_task_type);
        TextView title_tv = (TextView) holder.getViewHolder().get(R.id.welfare_item_title_text);
        TextView integral_tv = (TextView) holder.getViewHolder().get(R.id.welfare_item_integral_text);
        LinearLayout ll_btn_prize = (LinearLayout) holder.getViewHolder().get(R.id.ll_btn_prize);
        TextView tv_btn_prize = (TextView) holder.getViewHolder().get(R.id.tv_btn_prize);
        WelfareTaskBean.DayBean dayBean = (WelfareTaskBean.DayBean) mList.get(position);

        // Status "0" shows ll_prize and hides the reward button, while "1" and "2" do the reverse,
        // so each branch sets the visibility of both views for recycled rows.
        if(dayBean.getTaskStatus().equals("0")){
            // Progress 2 against a target of 5 shows "2/5" on the badge.
            typeImg.setText(dayBean.getTaskProgress()+"/"+dayBean.getTarget());
            ll_prize.setVisibility(View.VISIBLE);
            ll_btn_prize.setVisibility(View.GONE);
            typeImg.setVisibility(View.VISIBLE);
            typeImg.setBackgroundResource(R.drawable.shape_16dp_black);
        }else if (dayBean.getTaskStatus().equals("1")){
            // A reward of 10 shows "+10" on the button, while integral_tv below shows "+10积分".
            tv_btn_prize.setText("+"+dayBean.getReward());
            ll_prize.setVisibility(View.GONE);
            ll_btn_prize.setVisibility(View.VISIBLE);
            typeImg.setVisibility(View.GONE);
            // This resets the hidden progress badge, and ll_btn_prize gets back the layout's
            // background in case a recycled status "2" row greyed it.
            typeImg.setBackgroundResource(R.drawable.shape_16dp_black);
            ll_btn_prize.setBackgroundResource(R.drawable.shape_10dp_fd7e26);
        } else if (dayBean.getTaskStatus().equals("2")){
            tv_btn_prize.setText("+"+dayBean.getReward());
            ll_prize.setVisibility(View.GONE);
            ll_btn_prize.setVisibility(View.VISIBLE);
            typeImg.setVisibility(View.GONE);
            // Status "2" greys the reward button; status "1" sets its own background back.
            ll_btn_prize.setBackgroundResource(R.drawable.shape_16dp_b7b7b7);
        }

            // These lines run after the status branches, so a row whose status matches none of
            // them still gets its title, reward text and icon.
            title_tv.setText(dayBean.getTitle());
            integral_tv.setText("+"+dayBean.getReward() + "积分");

            Glide.with(mContext).load(dayBean.getIcon()).into(iconImg);
    }
}
