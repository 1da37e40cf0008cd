/*
 * RecyclerView adapter for order cards. On each bind it reads an OrderInfoBean, fills the price,
 * fee, profit and stop fields, computes a loss ratio, and derives stop-loss and take-profit prices
 * for a DoubleProgressView. It also wires four row buttons to the OrderListener. The listener is
 * supplied separately through setOrderListener and is only dereferenced when a button is clicked.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.view.DoubleProgressView;
import com.zc.mychart.utils.ArithUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderRVAdapter extends BaseRVAdapter<OrderInfoBean> {
    /**
     * Each click handler calls this directly, so it must be set before any row button is tapped.
     */
    private OrderListener mOrderListener;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);

    public void setOrderListener(OrderListener orderListener) {
        this.mOrderListener = orderListener;
    }

    public OrderRVAdapter(Context context, List<OrderInfoBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_order_layout;
    }

    @Override
    public void onBindView(BaseRVHolder mHolder,  int position) {
        BaseViewHolder holder = mHolder.getViewHolder();

        TextView tv_goods_name = (TextView) holder.get(R.id.tv_goods_name);
        TextView tv_float_profit_loss = (TextView) holder.get(R.id.tv_float_profit_loss);
        TextView tv_unit_number = (TextView) holder.get(R.id.tv_unit_number);
        TextView tv_create_price = (TextView) holder.get(R.id.tv_create_price);
        TextView tv_trade_type = (TextView) holder.get(R.id.tv_trade_type);

        ImageView iv_money_type=(ImageView) holder.get(R.id.iv_money_type);

        TextView tv_loss_ratio = (TextView) holder.get(R.id.tv_loss_ratio);
        TextView tv_trade_fee = (TextView) holder.get(R.id.tv_trade_fee);
        TextView tv_now_price = (TextView) holder.get(R.id.tv_now_price);
        TextView tv_target_value = (TextView) holder.get(R.id.tv_target_value);
        TextView tv_loss_value = (TextView) holder.get(R.id.tv_loss_value);

        DoubleProgressView dpv = (DoubleProgressView) holder.get(R.id.dpv);

        TextView tv_detail=(TextView) holder.get(R.id.tv_detail);
        TextView tv_update=(TextView) holder.get(R.id.tv_update);

        TextView tv_pick_goods=(TextView) holder.get(R.id.tv_pick_goods);
        TextView bt_sell=(TextView)holder.get(R.id.bt_sell);

        // Sizing is applied on every bind, before setData is called near the end.
        dpv.setProgressHeight(8);
        dpv.setTextSize(12);
        dpv.setCornerRadius(4);
        dpv.setGapWidth(4);

        OrderInfoBean mOrderInfoBean = mList.get(position);
        // Loss as a percent of unit_price times amount, truncated toward zero by the int cast,
        // e.g. pro_loss 50, unit_price 100 and amount 2 give 25; a zero denominator gives Infinity
        // or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        int lv=(int)(mOrderInfoBean.pro_loss/(mOrderInfoBean.unit_price * mOrderInfoBean.amount)*100);
        double new_price;
        // A new_price of 0 falls back to build_price, both for the displayed current price and for
        // the progress view's current point.
        if (mOrderInfoBean.new_price==0){
            new_price=mOrderInfoBean.build_price;
        }else {
            new_price=mOrderInfoBean.new_price;
        }
        // Each handler captures the bean bound here, so a recycled row's buttons report the order
        // it was last bound to.
        bt_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListener.onClickSell(mOrderInfoBean);
            }
        });
        tv_pick_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListener.onClickGetGoods(mOrderInfoBean);
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListener.onClickChangeProfitLost(mOrderInfoBean);
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListener.onClickDetail(mOrderInfoBean);
            }
        });

        int color_red=ContextCompat.getColor(mContext,R.color.color_up);
        int color_green=ContextCompat.getColor(mContext,R.color.color_down);

        tv_goods_name.setText(mOrderInfoBean.product_name);
        // Values are shown through plain string concatenation, so a double 400.0 appears as
        // "400.0".
        tv_unit_number.setText(""+ mOrderInfoBean.unit_price);
        tv_create_price.setText(""+mOrderInfoBean.build_price);
        // use_ticket 1 shows the money-type icon; any other value hides it with GONE.
        iv_money_type.setVisibility(mOrderInfoBean.use_ticket==1?View.VISIBLE:View.GONE);
        // trade_type 2 gets the first label; any other value gets the second.
        if (mOrderInfoBean.trade_type==2){
            tv_trade_type.setText("现价下单");
        }else {
            tv_trade_type.setText("结算价下单");
        }

        tv_loss_ratio.setText(lv+"%");
        tv_trade_fee.setText(""+mOrderInfoBean.trade_fee);
        tv_now_price.setText(""+new_price);

        tv_float_profit_loss.setText(""+mOrderInfoBean.profitAndLoss);
        tv_target_value.setText(""+mOrderInfoBean.target_profit_money);
        tv_loss_value.setText(""+mOrderInfoBean.stop_loss_money);

        double build_price=mOrderInfoBean.build_price;
        int trade_type = mOrderInfoBean.trade_type;

        int multiple = mOrderInfoBean.multiple;
        // The progress view takes price bounds: the stop-loss and take-profit points, divided by
        // multiple, below and above the build price for an up order (2), the other way for a down one.
        int op = trade_type == 2 ? 1 : -1;
        // E.g. build_price 400, stop_loss 20, target_profit 30 and multiple 10 with trade_type 2
        // give a stop price of 398 and a target of 403; any other trade_type gives 402 and 397.
        double stop_loss_price = build_price - op * ArithUtil.div(mOrderInfoBean.stop_loss, multiple);

        double target_profit_price = build_price + op * ArithUtil.div(mOrderInfoBean.target_profit, multiple);

        // The current price passed here is new_price, or build_price when no new price was set.
        dpv.setData(stop_loss_price, target_profit_price, new_price, build_price, multiple, trade_type);
    }

    /**
     * The row buttons invoke onClickSell, onClickGetGoods, onClickChangeProfitLost and
     * onClickDetail, each with the bound order.
     */
    public interface OrderListener {
        void onClickExplain(OrderInfoBean mOrderInfoBean);

        void onClickOrderMarket(String product);
        void onClickSell(OrderInfoBean orderBean);
        void onClickGetGoods(OrderInfoBean orderBean);
        void onClickDetail(OrderInfoBean orderBean);
        void onClickChangeProfitLost(OrderInfoBean mOrderInfoBean);

    }
}
