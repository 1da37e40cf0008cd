/*
 * Fills item_cattle_bill rows from SellOrderInfoBean orders. Each row shows an order-type badge,
 * product name, quantity, unit price, profit or loss, the holder's nickname and avatar, the
 * opening time, how long the order was held and a percentage gain rate. The list is raw-typed, so
 * every element is cast to SellOrderInfoBean on bind and any other type throws there.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.zc.mychart.utils.FormatUtil;

import java.util.List;

public class CattleBillAdapter extends BaseRVAdapter {
    public CattleBillAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_cattle_bill;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        SellOrderInfoBean bean = (SellOrderInfoBean) mList.get(position);
        TextView buy_type_tv = (TextView) holder.getViewHolder().get(R.id.buy_type_tv);//结算价下单
        TextView time_tv = (TextView) holder.getViewHolder().get(R.id.time_tv);
        TextView buy_amount = (TextView) holder.getViewHolder().get(R.id.buy_amount);//1043.00
        ImageView icon = (ImageView) holder.getViewHolder().get(R.id.user_icon);//用户头像
        TextView user_name_time = (TextView) holder.getViewHolder().get(R.id.user_name_time);//05-11 14:35
        TextView add_number = (TextView) holder.getViewHolder().get(R.id.add_number);//+91.00
        TextView lv_tv = (TextView) holder.getViewHolder().get(R.id.lv_tv);//增益率 12%
        TextView pro_name_tv = (TextView) holder.getViewHolder().get(R.id.pro_name_tv);
        TextView tv_user_name = (TextView) holder.getViewHolder().get(R.id.tv_user_name);
        TextView tv_number = (TextView) holder.getViewHolder().get(R.id.tv_number);
        pro_name_tv.setText(bean.pro_name);
        // Only trade_type 1 gets the 结算价下单 badge in the down color. Every other value, 0 or an
        // unknown code alike, is shown as a current-price order in the up color.
        if (bean.trade_type == 1) {
            //结算
            int down_color = ContextCompat.getColor(mContext, R.color.color_down);
            buy_type_tv.setText("结算价下单");
            buy_type_tv.setTextColor(down_color);
            buy_type_tv.setBackgroundResource(R.drawable.shape_2dp_down_tran);
        } else {
            //现价
            int up_color = ContextCompat.getColor(mContext, R.color.color_up);
            buy_type_tv.setText("现价下单");
            buy_type_tv.setTextColor(up_color);
            buy_type_tv.setBackgroundResource(R.drawable.shape_2dp_up_tran);
        }

        // Concatenating with "" turns the numbers into text, since TextView.setText has no
        // overload that displays a numeric value.
        add_number.setText(bean.pro_loss + "");//+91.00
        tv_number.setText(bean.amount + "");
        buy_amount.setText(bean.unit_price + "");
        tv_user_name.setText(bean.nick_name);
        String forTimeStr = "用时：" + FormatUtil.dateToStamp(bean.build_time_unix, bean.liqui_time_unix);
        time_tv.setText(forTimeStr);
        Glide.with(mContext).load(bean.header_img).into(icon);//用户头像
        user_name_time.setText(FormatUtil.getDataMDHMFromTimestamp(Long.valueOf(bean.build_time_unix)));//05-11 14:35
        // The gain rate is the profit or loss as a percentage of the position's cost, unit price
        // times amount.
        double rate = bean.pro_loss / (bean.unit_price * bean.amount) * 100.0;

        // The int cast drops the fraction toward zero, so 12.9 shows as 12% and -3.7 as -3%.
        int rate_int = (int) rate;
        lv_tv.setText("增益率" + rate_int + "%");
    }
}
