/*
 * Binds retail order rows in a RecyclerView list. Each position's RetailOrderBean fills in the
 * order number, product image, name, unit price, quantity and a summary line, and its status picks
 * the status label, its colour and the action button. The button's click handler reads the bound
 * bean's status. Status 1 shows a toast asking the user to contact customer service, and status 2
 * passes the order id to the listener registered through setListener, so that listener must be set
 * before a status 2 button is tapped.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.yx.zhulongdinggou.bean.RetailOrderBean;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.MoneyTextView;

import java.util.List;

public class RetailOrderAdapter extends BaseRVAdapter{

    /**
     * Receives the order id when a status 2 order's button is tapped; null until setListener is
     * called.
     */
    private OrderConfirmListener mListener;//零售订单确认回调

    public RetailOrderAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_retail_order;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        BaseViewHolder mHolder = holder.getViewHolder();
        TextView tv_order_no = (TextView) mHolder.get(R.id.tv_order_no);
        TextView tv_goods_name = (TextView) mHolder.get(R.id.tv_goods_name);
        TextView tv_order_status = (TextView) mHolder.get(R.id.tv_order_status);
        ImageView iv_goods = (ImageView) mHolder.get(R.id.iv_goods);
        MoneyTextView mtv_goods_money = (MoneyTextView) mHolder.get(R.id.mtv_goods_money);
        TextView tv_goods_number = (TextView) mHolder.get(R.id.tv_goods_number);
        TextView tv_describe = (TextView) mHolder.get(R.id.tv_describe);
        Button bt_submit = (Button) mHolder.get(R.id.bt_submit);


        // Example: amount 3 and money_sum 59.7 give "x3" for the quantity and "共3件 实付￥59.7" for
        // the summary line.
        RetailOrderBean bean = (RetailOrderBean) mList.get(position);
        String orderNo = "订单编号："+bean.getOrder_id();
        String number = "x"+bean.getAmount();
        String proName = bean.getName();
        String money = String.valueOf(bean.getPrice());
        String describe = "共"+bean.getAmount()+"件 实付￥"+bean.getMoney_sum();

        Glide.with(mContext).load(bean.getGoods_img()).into(iv_goods);
        tv_order_no.setText(orderNo);
        tv_goods_name.setText(proName);
        tv_goods_number.setText(number);
        mtv_goods_money.setText(money);
        tv_describe.setText(describe);

        // A fresh listener is attached on every bind, so a recycled row's button acts on the bean
        // now bound at this position, not on an earlier one.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getStatus() == 1){
                    ToastUtil.showToast(mContext,"请联系客服");
                }else if(bean.getStatus() == 2){
                    mListener.onConfirm(  bean.getOrder_id());
                }
            }
        });

        // Hidden first so any status without a case below shows no button, even on a recycled row.
        bt_submit.setVisibility(View.GONE);
        switch (bean.getStatus()){
            // Status 1, awaiting shipment: the button reads "cancel order", but the click handler
            // above only shows the contact-customer-service toast for it.
            case 1:
                tv_order_status.setText("待发货");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_477ae5));
                bt_submit.setVisibility(View.VISIBLE);
                bt_submit.setText("取消订单");
                break;
            // Status 2, awaiting receipt: the button confirms receipt through mListener.
            case 2:
                tv_order_status.setText("待收货");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_477ae5));
                bt_submit.setVisibility(View.VISIBLE);
                bt_submit.setText("确认收货");
                break;
            // Statuses 3 (completed) and 9 (failed) use the grey colour and hide the button.
            case 3:
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_gray_02));
                tv_order_status.setText("已完成");
                bt_submit.setVisibility(View.GONE);
                break;
            case 9:
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_gray_02));
                tv_order_status.setText("已失败");
                bt_submit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setListener(OrderConfirmListener listener){
        this.mListener = listener;
    }

    public interface OrderConfirmListener{
        void onConfirm(String order_id);
    }
}
