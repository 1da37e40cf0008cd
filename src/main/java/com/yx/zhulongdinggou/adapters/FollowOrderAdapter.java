/*
 * Shows a list of followable orders in a RecyclerView, one card per FollowOrderBean, and reports
 * taps on a card to a FollowOrderListener. setDataList swaps in the list and redraws every row.
 * onBindViewHolder hands the row's position to the holder, which fills each view from that bean
 * and keeps the position so its click handler can look up the same row. Taps are dropped while no
 * listener is set.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.view.DoubleProgressView;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowOrderAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount works before any data arrives.
     */
    private List<FollowOrderBean> dataList = new ArrayList<>();
    private FollowOrderListener followOrderListener;

    public void setFollowOrderListener(FollowOrderListener followOrderListener) {
        this.followOrderListener = followOrderListener;
    }

    /**
     * Keeps the caller's list object itself rather than copying it, so later changes the caller
     * makes to that list appear only after another notify.
     */
    public void setDataList(List<FollowOrderBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_order_info,parent,false);
        // The holder keeps the parent's context for colour lookups and image loading.
        return new FollowOrderViewHolder(parent.getContext(),view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders built by onCreateViewHolder are bound; any other holder type is left
        // untouched.
        if(holder instanceof FollowOrderViewHolder){
            ((FollowOrderViewHolder)holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Click listeners are attached once per holder in the constructor and read mPosition. A
     * recycled holder therefore sends its clicks for whichever row it was last bound to.
     */
    private class FollowOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context mContext;
        private int mPosition;
        private final ImageView iv_user_header;
        private final TextView tv_user_name,tv_product_name,tv_trade_type,tv_weight,tv_weight_unit,tv_unit_price,tv_profit_loss_ratio
                ,ctv_profit,tv_describe,tv_order_price, tv_order_time
                ,btn_follow, btn_follow_reverse, tv_target_value, tv_loss_value,tv_build_price,tv_new_price;
        private final DoubleProgressView dpv;
        public FollowOrderViewHolder(Context context,@NonNull View itemView) {
            super(itemView);
            mContext = context;
            iv_user_header = itemView.findViewById(R.id.iv_user_header);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_trade_type = itemView.findViewById(R.id.tv_trade_type);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_weight_unit = itemView.findViewById(R.id.tv_weight_unit);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_profit_loss_ratio = itemView.findViewById(R.id.tv_profit_loss_ratio);
            ctv_profit = itemView.findViewById(R.id.ctv_profit);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_order_price = itemView.findViewById(R.id.tv_order_price);
            dpv = itemView.findViewById(R.id.dpv);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            btn_follow = itemView.findViewById(R.id.btn_follow);
            btn_follow_reverse = itemView.findViewById(R.id.btn_follow_reverse);
            tv_loss_value = itemView.findViewById(R.id.tv_loss_value);
            tv_target_value = itemView.findViewById(R.id.tv_target_value);
            tv_build_price = itemView.findViewById(R.id.tv_build_price);
            tv_new_price = itemView.findViewById(R.id.tv_new_price);
            iv_user_header.setOnClickListener(this);
            btn_follow.setOnClickListener(this);
            btn_follow_reverse.setOnClickListener(this);
        }

        private void setData(int position){
            mPosition = position;
            final FollowOrderBean followOrderBean = dataList.get(position);
            // A trade_type of 2 picks the "现价订购" label; any other value, including 0, picks
            // "结算价订购".
            final boolean tradeType = followOrderBean.trade_type == 2;
            final int redColor = ContextCompat.getColor(mContext, R.color.color_up);
            final int greenColor = ContextCompat.getColor(mContext, R.color.color_down);
            // A latest_price of exactly 0 is treated as no quote yet, so the build price is shown
            // and drawn instead. For example, latest_price 0 with build_price 350.5 gives 350.5.
            final double newPrice = followOrderBean.latest_price==0?followOrderBean.build_price:followOrderBean.latest_price;
            GlideUtils.showImageOptions(mContext,followOrderBean.header_img,iv_user_header);
            tv_user_name.setText(followOrderBean.nickname);
            tv_product_name.setText(followOrderBean.pro_name);
            if(tradeType){
                tv_trade_type.setText("现价订购");
            }else {
                tv_trade_type.setText("结算价订购");
            }
            tv_weight.setText(followOrderBean.weight+"");
            tv_weight_unit.setText("重量("+followOrderBean.unit_cn+")");
            tv_unit_price.setText(followOrderBean.unit_price+"");
            ctv_profit.setText(followOrderBean.profitLoss+"");
            // Only a strictly positive profit gets the color_up colour; zero and losses both get
            // color_down.
            if(followOrderBean.profitLoss>0){
                ctv_profit.setTextColor(redColor);
            }else {
                ctv_profit.setTextColor(greenColor);
            }
            // The ratio is shown as stored with a percent sign appended; no scaling is applied
            // here.
            tv_profit_loss_ratio.setText((followOrderBean.profitLossRatio)+"%");
            tv_describe.setText(followOrderBean.amount+"");
            // The order price is the product of unit_price and amount computed through
            // ArithUtil.mul. For example, 12.5 and 4 give 50 before string conversion.
            tv_order_price.setText(ArithUtil.mul(followOrderBean.unit_price, followOrderBean.amount)+"");
            // build_time is turned into a string before FormatUtil formats it for display.
            tv_order_time.setText(FormatUtil.getTimeStateNew(followOrderBean.build_time+""));
            final double buildPrice = followOrderBean.build_price;
            final double loss = followOrderBean.stop_loss;
            final double target = followOrderBean.target_profit;
            final int tradeTypes = followOrderBean.trade_type;
            final int multiple = followOrderBean.multiple;

            tv_loss_value.setText(loss+"");
            tv_target_value.setText(target+"");
            tv_new_price.setText(newPrice+"");
            tv_build_price.setText(buildPrice+"");
            // The progress view takes these values by position: stop loss, target, the shown
            // price, build price, multiple and the raw trade_type. They are plain doubles and
            // ints, so swapping two still compiles and silently draws a wrong bar.
            dpv.setData(loss, target, newPrice, buildPrice,multiple, tradeTypes);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps on the avatar and both buttons are ignored.
            if(followOrderListener==null)return;
            switch (v.getId()){
                case R.id.iv_user_header:
                    // The avatar passes the row's user_id, while the two follow buttons pass the
                    // adapter position for the caller to resolve against its own list.
                    followOrderListener.onClickDetail(dataList.get(mPosition).user_id);
                    break;
                case R.id.btn_follow:
                    followOrderListener.onClickFollow(mPosition);
                    break;
                case R.id.btn_follow_reverse:
                    followOrderListener.onClickReverseFollow(mPosition);
                    break;
            }
        }
    }

    /**
     * Implemented by the hosting screen to react to taps on a card, and registered through
     * setFollowOrderListener.
     */
    public interface FollowOrderListener {
        /**
         * 用户头像，点击查看详情
         * @param userId
         */
        void onClickDetail(String userId);
        /**
         * 点击跟单
         * @param position
         */
        void onClickFollow(int position);
        /**
         * 点击反向跟单
         * @param position
         */
        void onClickReverseFollow(int position);
        /**
         * 去使用k线
         * @param position
         */
        void onClickGoKLine(int position);
    }
}
