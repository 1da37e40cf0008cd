/*
 * Fills each row of a finished-order list from an OrderInfoBean. A row shows the product image,
 * name, quantity, trade type and profit or loss, plus ten description lines: open and close price
 * and time, point movement, limits, total charge, fee, payment method and close type. Rows are
 * read from the shared mList by position. The title row and the detail area both pass the bound
 * bean to an optional RecordListener, which is set through setRecordListener. One SimpleDateFormat
 * instance serves every bind.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderRecordRVAdapter extends BaseRVAdapter<OrderInfoBean> {
    /**
     * Optional listener; each click handler checks it for null, so clicks do nothing until
     * setRecordListener has been called.
     */
    private RecordListener mRecordListener;
    /**
     * Turns epoch-millisecond timestamps into month-day and 24-hour time with no year; it is built
     * once and reused for every row instead of per bind.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
    public OrderRecordRVAdapter(Context context, List<OrderInfoBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_order_record_layout;
    }

    @Override
    public void onBindView( BaseRVHolder mHolder, int position) {
        BaseViewHolder holder = mHolder.getViewHolder();

        LinearLayout rl_title = (LinearLayout) holder.get(R.id.rl_title);
        ImageView iv_goods_img = (ImageView) holder.get(R.id.iv_goods_img);
        TextView tv_pro_name = (TextView) holder.get(R.id.tv_pro_name);
        TextView tv_pro_number = (TextView) holder.get(R.id.tv_pro_number);
        ImageView view = (ImageView) holder.get(R.id.iv_arrow);
        TextView tv_trade_type = (TextView) holder.get(R.id.tv_trade_type);
        LinearLayout ll_record_info = (LinearLayout) holder.get(R.id.ll_record_info);
        ImageView iv_money_type = (ImageView) holder.get(R.id.iv_money_type);
        TextView tv_profit_loss_text = (TextView) holder.get(R.id.tv_profit_loss_text);
        // 描述1-10
        TextView tv_describe_01 = (TextView) holder.get(R.id.tv_describe_01);
        TextView tv_describe_02 = (TextView) holder.get(R.id.tv_describe_02);
        TextView tv_describe_03 = (TextView) holder.get(R.id.tv_describe_03);
        TextView tv_describe_04 = (TextView) holder.get(R.id.tv_describe_04);
        TextView tv_describe_05 = (TextView) holder.get(R.id.tv_describe_05);
        TextView tv_describe_06 = (TextView) holder.get(R.id.tv_describe_06);
        TextView tv_describe_07 = (TextView) holder.get(R.id.tv_describe_07);
        TextView tv_describe_08 = (TextView) holder.get(R.id.tv_describe_08);
        TextView tv_describe_09 = (TextView) holder.get(R.id.tv_describe_09);
        TextView tv_describe_10 = (TextView) holder.get(R.id.tv_describe_10);

        // The bean is final so that both click listeners below capture the bean of this row, not
        // whatever position is bound later.
        final OrderInfoBean bean = mList.get(position);


        GlideUtils.showImageRoundOptions(mContext,bean.product_img,iv_goods_img,12);//图片

        // The title row and the detail area fire the same detail callback with the same bean, so
        // either tap opens the same record.
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRecordListener!=null){
                    mRecordListener.onCLickDetail(bean);
                }
            }
        });

        ll_record_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRecordListener!=null){
                    mRecordListener.onCLickDetail(bean);
                }
            }
        });

        //产品名称
        tv_pro_name.setText(bean.product_name);
        //成交类型：2现价下单，其余为结算价下单
        if(bean.trade_type==2){
            tv_trade_type.setText("现价下单");
        }else{
            tv_trade_type.setText("结算价下单");
        }

        // The voucher icon shows only when use_ticket is exactly 1; any other value hides it, so a
        // recycled row never keeps an old icon.
        iv_money_type.setVisibility(bean.use_ticket==1?View.VISIBLE:View.GONE);

        // Zero counts as a gain, so a pro_loss of 0 gets the up colour and a "+" prefix. Negative
        // values already carry their minus sign, so the other branch adds no prefix.
        if(bean.pro_loss>=0){
            tv_profit_loss_text.setTextColor(mContext.getResources().getColor(R.color.color_up));
            tv_profit_loss_text.setText(String.format("+%s", FormatUtil.formatMoney(bean.pro_loss)));
        }else{
            tv_profit_loss_text.setTextColor(mContext.getResources().getColor(R.color.color_down));
            tv_profit_loss_text.setText(String.format("%s", FormatUtil.formatMoney(bean.pro_loss)));
        }
        String pro_nume = " x "+bean.amount+"件";
        tv_pro_number.setText(pro_nume);
        //退订类型：手动退订（3），止盈退订（4），止损退订（5），协议退订（6），系统退订（7）
        String tuidan_type="";
        // A liqui_type outside 3 to 7 leaves tuidan_type empty, and the tenth line then shows only
        // its label.
        switch(bean.liqui_type){
            case 3:
                tuidan_type="手动退订";
                break;
            case 4:
                tuidan_type="止盈退订";
                break;
            case 5:
                tuidan_type="止损退订";
                break;
            case 6:
                tuidan_type="协议退订";
                break;
            case 7:
                tuidan_type="系统退订";
                break;
        }
        String describe_01 = "";
        String describe_02 = "";
        String describe_03 = "";
        String describe_04 = "";
        String describe_05 = "";
        String describe_06 = "";
        String describe_07 = "";
        String describe_08 = "";
        String describe_09 = "";
        String describe_10 = "";

        describe_01 += FormatUtil.formatDouble2(bean.build_price);//下单价格
        // build_time and liqui_time must be strings of decimal epoch milliseconds. A null or
        // non-numeric value makes Long.parseLong throw, which stops the bind.
        describe_02 += "下单时间：" + dateFormat.format(new Date(Long.parseLong(bean.build_time)));//下单时间
        describe_03 += FormatUtil.formatDouble2(bean.liqui_price);//退订价格
        describe_04 += "退订时间："+dateFormat.format(new Date(Long.parseLong(bean.liqui_time)));//退订时间
        // Point movement is the close price minus the open price, times multiple. For close 105.5,
        // open 100 and multiple 2 the result is 11, shown as a rise. For close 98 it is -4, which
        // Math.abs turns into a fall of 4.
        double dou = ArithUtil.sub(bean.liqui_price,bean.build_price);
        dou = dou * bean.multiple;//浮动点数
        if(dou>=0){
            describe_05 = "浮动点：上升" + FormatUtil.formatDouble2(dou) + "点";//浮动点：上升UU点
        }else{
            describe_05 = "浮动点：下降" + FormatUtil.formatDouble2(Math.abs(dou)) + "点";//浮动点：下降UU点
        }
        // A value of 0 in target_profit or stop_loss means no limit is set. stop_loss gets a "点"
        // suffix, while target_profit is printed as it is.
        describe_06 = "止盈/止损：" + (bean.target_profit==0?"不限":(bean.target_profit)) + "/" + (bean.stop_loss==0?"不限":( bean.stop_loss+"点"));//止盈/止损：UU/TT点（不设限制则显示“不限”）
        // The total charge is the unit price times the quantity, for example 50 × 3 = 150,
        // formatted by formatDouble2.
        describe_07 = "" + FormatUtil.formatDouble2(ArithUtil.mul(bean.unit_price,bean.amount));//扣款总额
        describe_08 = FormatUtil.formatNumberForOne(bean.trade_fee) + "元";//手续费
        describe_09 = "购买方式：" + (bean.use_ticket==1?"代金券":"账户余额");//购买方式
        describe_10 = "退订类型："+tuidan_type;//退订类型：

        tv_describe_01.setText(describe_01);
        tv_describe_02.setText(describe_02);
        tv_describe_03.setText(describe_03);
        tv_describe_04.setText(describe_04);
        tv_describe_05.setText(describe_05);
        tv_describe_06.setText(describe_06);
        tv_describe_07.setText(describe_07);
        tv_describe_08.setText(describe_08);
        tv_describe_09.setText(describe_09);
        tv_describe_10.setText(describe_10);
    }


    public interface RecordListener{
        void onClickExpand(int position);
        void onCLickDetail(OrderInfoBean bean);
    }


    public void setRecordListener(RecordListener recordListener){
        mRecordListener=recordListener;
    }

}
