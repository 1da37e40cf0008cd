/*
 * Shows one order passed in the intent extras "order_info_model" and "is_history", and fills the
 * labels once in setData. A history order shows its liquidation price and time, with profit
 * computed from the liquidation price. A live order shows the latest price and recomputes profit
 * on each price-update event, using the quote in myApplication.allGoodMap. Both paths store the
 * result in mOrderBean.profitAndLoss, and setProfitLoss colours and writes it. Tapping tv_label_14
 * opens BuyAgreementActivity with the order's fields in a Bundle.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout  rl_sell_layout;
    private RelativeLayout  rl_lastest_price;
    private RelativeLayout  rl_liqu_price;
    private TextView        tv_label_01, tv_label_02, tv_label_03, tv_label_04,
                            tv_label_05, tv_label_06, tv_label_07, tv_label_08,
                            tv_label_09, tv_label_10, tv_label_11, tv_label_12,
                            tv_label_13, tv_label_14, tv_label_15, tv_label_16;
    private String          url = "", model = "";
    /**
     * Order used by every method. It is read from the intent in onCreate and changed in place by
     * the profit calculations and price updates. setData checks it for null; onClick and
     * changeOrderPrice read it without a check.
     */
    private OrderInfoBean   mOrderBean;
    /**
     * True for a history order. It decides which price rows are visible and whether price-update
     * events recompute profit.
     */
    private boolean         mIsHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderBean  = (OrderInfoBean) getIntent().getSerializableExtra("order_info_model");
        mIsHistory  = getIntent().getBooleanExtra("is_history", false);
        setData();
    }



    private void setData() {
        if (mOrderBean != null) {
            // History orders compute profit from the liquidation price with no take-profit or
            // stop-loss clamping. Example: build 100, liquidation 102, trade_type 2 (op 1),
            // k_amount 1, amount 3 and multiple 10 give 2 × 1 × 3 × 10 = 60.
            if (mIsHistory) {
                rl_lastest_price.setVisibility(View.GONE);
                rl_liqu_price.setVisibility(View.VISIBLE);
                rl_sell_layout.setVisibility(View.VISIBLE);
                tv_label_16.setText(FormatUtil.formatDouble2(mOrderBean.liqui_price));
                // liqui_time must be a numeric timestamp string, or Long.parseLong throws
                // NumberFormatException; build_time below has the same requirement.
                String sellDate = FormatUtil.getDataYMDFromTimestamp(Long.parseLong(mOrderBean.liqui_time));
                tv_label_13.setText(sellDate);
                int op  = mOrderBean.trade_type == 2 ? 1 : -1;
                double price = ArithUtil.sub(mOrderBean.liqui_price, mOrderBean.build_price) * op;
                price = ArithUtil.mul(price, mOrderBean.k_amount);
                price = ArithUtil.mul(price, mOrderBean.amount);
                price = ArithUtil.mul(price, mOrderBean.multiple);
                mOrderBean.profitAndLoss = price;
                setProfitLoss();

            } else {
                rl_lastest_price.setVisibility(View.VISIBLE);
                rl_liqu_price.setVisibility(View.GONE);
                rl_sell_layout.setVisibility(View.GONE);
                tv_label_05.setText(FormatUtil.formatDouble2(mOrderBean.new_price));
            }
            tv_label_01.setText(mOrderBean.product_name);
            tv_label_02.setText(mOrderBean.order_id);
            tv_label_03.setText(mOrderBean.trade_type == 2 ? "现价" : "结算价");
            tv_label_06.setText(FormatUtil.formatDouble2(mOrderBean.build_price));
            // The fee shows "0" when use_ticket is 1, otherwise amount times unit_price; onClick
            // repeats this formula for the agreement page.
            String fee = mOrderBean.use_ticket == 1 ? "0" : FormatUtil.formatDouble2(ArithUtil.mul(mOrderBean.amount, mOrderBean.unit_price));
            tv_label_07.setText(String.valueOf(mOrderBean.amount));
            tv_label_08.setText(fee + "元");
            tv_label_09.setText(mOrderBean.target_profit + "点");
            tv_label_10.setText(mOrderBean.stop_loss + "点");
            String moneyType = mOrderBean.use_ticket == 1 ? "代金券" : "账户余额";
            tv_label_11.setText(moneyType);
            String buildTime = FormatUtil.getDataYMDFromTimestamp(Long.parseLong(mOrderBean.build_time));
            tv_label_12.setText(buildTime);
            tv_label_15.setText(String.format("%s元", FormatUtil.formatDouble2((mOrderBean.trade_fee))));
            // For a live order this shows the profitAndLoss already in the bean until the first
            // price-update event recomputes it.
            setProfitLoss();

            model = mOrderBean.trade_type == 2 ? "现价订购" : "结算价订购";
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void findViews() {
        rl_sell_layout      = (RelativeLayout) findViewById(R.id.rl_sell_layout);
        rl_lastest_price    = (RelativeLayout) findViewById(R.id.rl_lastest_price);
        rl_liqu_price = (RelativeLayout) findViewById(R.id.rl_liqu_price);
        tv_label_01         = (TextView) findViewById(R.id.tv_label_01);
        tv_label_02 = (TextView) findViewById(R.id.tv_label_02);
        tv_label_03 = (TextView) findViewById(R.id.tv_label_03);
        tv_label_04 = (TextView) findViewById(R.id.tv_label_04);
        tv_label_05 = (TextView) findViewById(R.id.tv_label_05);
        tv_label_06 = (TextView) findViewById(R.id.tv_label_06);
        tv_label_07 = (TextView) findViewById(R.id.tv_label_07);
        tv_label_08 = (TextView) findViewById(R.id.tv_label_08);
        tv_label_09 = (TextView) findViewById(R.id.tv_label_09);
        tv_label_10 = (TextView) findViewById(R.id.tv_label_10);
        tv_label_11 = (TextView) findViewById(R.id.tv_label_11);
        tv_label_12 = (TextView) findViewById(R.id.tv_label_12);
        tv_label_13 = (TextView) findViewById(R.id.tv_label_13);
        tv_label_14 = (TextView) findViewById(R.id.tv_label_14);
        tv_label_15 = (TextView) findViewById(R.id.tv_label_15);
        tv_label_16 = (TextView) findViewById(R.id.tv_label_16);
    }

    @Override
    protected void setListeners() {
        tv_label_14.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_label_14:
                // Every extra is passed as a String; "model", "price" and "fee" use the same
                // formatting as the labels in setData.
                String fee = mOrderBean.use_ticket == 1 ? "0" : FormatUtil.formatDouble2(ArithUtil.mul(mOrderBean.amount, mOrderBean.unit_price));
                Bundle wBundle = new Bundle();
                wBundle.putString("product", mOrderBean.product_name);
                wBundle.putString("code", mOrderBean.product_code);
                wBundle.putString("count",  mOrderBean.amount + "");
                wBundle.putString("model",  mOrderBean.trade_type == 2 ? "现价订购" : "结算价订购");
                wBundle.putString("price", fee);
                wBundle.putString("order", mOrderBean.order_id);
                wBundle.putString("fee", String.format("%s元", FormatUtil.formatDouble2((mOrderBean.trade_fee))));
                RouteUtil.gotoActivity(mContext, BuyAgreementActivity.class, wBundle);
                break;
        }
    }

    private void routeAgreement() {
        url = "https://files.example/html/1759327274281.html";
        RouteUtil.toWebViewActivity((BaseActivity) mContext, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int event = eventCenter.getEventCode();
        switch (event) {
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:
                // Only live orders follow price updates; a history order keeps the profit computed
                // from its liquidation price.
                if(!mIsHistory){
                    changeOrderPrice();
                }
                break;
        }
    }

    private void changeOrderPrice() {
        Map<String, GoodsAllBean> allGoodMap = myApplication.allGoodMap;
        // The quote is looked up by pro_code, not product_code, and the map must hold an entry for
        // it. With no entry, allGood is null and reading latest_price throws.
        GoodsAllBean allGood = allGoodMap.get(mOrderBean.pro_code);
        double new_price =  allGood.latest_price;
        mOrderBean.new_price = new_price;
        mOrderBean.pro_name = allGood.pro_name;
        // multiple is copied from the quote before setProfitAndLoss reads it, so the points use
        // the current multiple.
        mOrderBean.multiple = allGood.multiple;
        setProfitAndLoss(new_price, mOrderBean);
    }

    /**
     * The price difference times multiple gives points, signed by trade direction and clamped to
     * the take-profit and stop-loss points before it is scaled by k_amount and amount.
     */
    private void setProfitAndLoss(double price, OrderInfoBean item) {
        int op  = item.trade_type == 2 ? 1 : -1;
        int tar = item.target_profit;
        int sl =   item.stop_loss;
        // The loss floor tsl is minus stop_loss, or minus max_stop_loss when stop_loss is 0; a
        // target_profit of 0 means no upper cap.
        int msl = -1 * item.max_stop_loss;
        int tsl = sl == 0 ? msl : (-1 * sl);
        double profitAndLoss = ArithUtil.mul(ArithUtil.sub(price, item.build_price) * op, item.multiple);
        if (tar != 0 && profitAndLoss >= tar) {
            profitAndLoss = tar;
        }
        // Example: build 100, price 105, trade_type 1 (op -1) and multiple 10 give -50 points. A
        // stop_loss of 30 clamps this to -30, then k_amount 1 and amount 2 give -60.
        if (profitAndLoss <= tsl) {
            profitAndLoss = tsl;
        }
        // An order paid with a ticket never shows a loss; its points are floored at 0 before
        // scaling.
        if (profitAndLoss < 0 && item.use_ticket == 1) {
            profitAndLoss = 0;
        }

        profitAndLoss = ArithUtil.mul(profitAndLoss, item.k_amount);
        profitAndLoss = ArithUtil.mul(profitAndLoss, item.amount);

        item.profitAndLoss = profitAndLoss;
        setProfitLoss();
    }


    /**
     * Colours tv_label_04 with color_up for zero or positive values and color_down for negative
     * ones. It also rewrites tv_label_05 with new_price on each call, and shows "0元" for a
     * negative profit on a ticket order.
     */
    private void setProfitLoss() {
        int red = ContextCompat.getColor(mContext, R.color.color_up);
        int green = ContextCompat.getColor(mContext, R.color.color_down);
        if (mOrderBean.profitAndLoss >= 0) {
            tv_label_04.setTextColor(red);
        } else {
            tv_label_04.setTextColor(green);
        }
        tv_label_05.setText(FormatUtil.formatDouble2(mOrderBean.new_price));
        String profitLoss;
        if (mOrderBean.profitAndLoss >= 0) {
            profitLoss = FormatUtil.formatMoney(mOrderBean.profitAndLoss) + "元";
        } else {
            profitLoss = mOrderBean.use_ticket == 1 ? "0元" : FormatUtil.formatMoney(mOrderBean.profitAndLoss) + "元";
        }
        tv_label_04.setText(profitLoss);
    }

}
