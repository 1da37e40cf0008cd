/*
 * Binds coupon rows in item_ticket_list from TicketBean entries. The type string chooses the
 * styling: "1" gets the orange outline and a "use now" button, while "2" (used) and "3" (expired)
 * get grey outlines and matching labels. The coupon name, issue date, expiry date and amount are
 * filled in after the type branches, whatever the type.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.TicketBean;

import java.util.List;

/**
 * 描述： 优惠券列表
 */
public class TicketAdapter extends BaseRVAdapter {

    public TicketAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_ticket_list;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        TextView tv_build_time = (TextView) holder.getViewHolder().get(R.id.tv_build_time);
        TextView tv_expiration_time = (TextView) holder.getViewHolder().get(R.id.tv_expiration_time);
        TextView tv_ticket_money = (TextView) holder.getViewHolder().get(R.id.tv_ticket_money);
        TextView bt_to_use = (TextView) holder.getViewHolder().get(R.id.bt_to_use);
        TextView tv_ticket_text = (TextView) holder.getViewHolder().get(R.id.tv_ticket_text);
        LinearLayout ll_ticket = (LinearLayout) holder.getViewHolder().get(R.id.ll_ticket);
        TicketBean bean = (TicketBean) mList.get(position);

        // Types are compared as exact strings, so only "1", "2" and "3" select a style.
        if(bean.getType().equals("1")){
            ll_ticket.setBackgroundResource(R.drawable.shape_line_12dp_fd7e26);
            bt_to_use.setBackgroundResource(R.drawable.shape_line_16dp_black);
            bt_to_use.setTextColor(ContextCompat.getColor(mContext,R.color.color_fd7e26));
            bt_to_use.setText("立即使用");
        }else if (bean.getType().equals("2")){
            ll_ticket.setBackgroundResource(R.drawable.shape_line_12dp_b7b7b7);
            bt_to_use.setBackgroundResource(R.drawable.shape_line_16dp_b7b7b7);
            bt_to_use.setTextColor(ContextCompat.getColor(mContext,R.color.color_b7b7b7));
            bt_to_use.setText("已使用");
        }else if(bean.getType().equals("3")){
            ll_ticket.setBackgroundResource(R.drawable.shape_line_12dp_b7b7b7);
            bt_to_use.setBackgroundResource(R.drawable.shape_line_16dp_b7b7b7);
            bt_to_use.setTextColor(ContextCompat.getColor(mContext,R.color.color_b7b7b7));
            bt_to_use.setText("已过期");
        }
        if(bean.coupon_name != null){
            //去掉名称中形如 |800元 的金额部分
            tv_ticket_text.setText(bean.coupon_name.replaceAll("\\|\\d+元", "").replace("代金券","代金券"));
        }

        // The issue date is shown as the bean returns it; only the expiry gets the "valid until"
        // prefix.
        tv_build_time.setText(bean.getAdd_date());
        tv_expiration_time.setText("有效期至"+ bean.getEnd_date());
        // Joining with an empty string turns the sum into a String, so setText shows it as text; a
        // bare int would select the setText overload that takes a string resource id.
        tv_ticket_money.setText(""+bean.getSum());
    }
}
