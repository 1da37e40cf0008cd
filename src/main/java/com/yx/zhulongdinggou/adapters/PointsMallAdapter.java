/*
 * Binds points-mall items, cast to IntegralTicketBean from the untyped mList, to show each item's
 * name and points cost. The cost is reduced by the user's discount, read from the stored user info
 * on every bind. A discount of 10 shows the full cost alone. Any other discount shows the original
 * cost struck through, next to the reduced cost.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.IntegralTicketBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 积分商城
 * </pre>
 */
public class PointsMallAdapter extends BaseRVAdapter {
    public PointsMallAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_points_mall;
    }

    @Override
    public void onBindView( BaseRVHolder holder, int position) {
        IntegralTicketBean item = (IntegralTicketBean) mList.get(position);
        TextView integral_number = (TextView) holder.getViewHolder().get(R.id.integral_number_org);
        TextView cur_integral_number = (TextView) holder.getViewHolder().get(R.id.integral_number_cur);
        TextView ticket_name = (TextView) holder.getViewHolder().get(R.id.ticket_name);
        String goodsName = item.getOtherDesc();
        if(null!=goodsName&&goodsName.contains("-")){
            goodsName = goodsName.substring(0,goodsName.indexOf("-"));
        }

        ticket_name.setText(item.getName());
        UserInfoBean userInfoBean = DataUtils.getUserInfo(mContext);
        // A discount of 10 means no reduction, so the original-price field is cleared and only the
        // current price is shown.
        if(userInfoBean.discount == 10){
            cur_integral_number.setText(""+item.getNeed_integral());
            integral_number.setText("");
        }else{
            integral_number.setText(""+item.getNeed_integral());
            // The discount works on a scale of tenths. Need 500 with discount 8 gives 4000, then
            // 400. Need 333 with discount 8 gives 2664, then 266, because both the int cast and
            // the integer division truncate.
            int integral = (int) (Double.valueOf(item.getNeed_integral())*userInfoBean.discount);
            cur_integral_number.setText((integral/10)+"");
            //给价格加上删除线
            integral_number.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
