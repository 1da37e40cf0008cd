/*
 * Builds and runs a bottom dialog where the user configures and submits an order for one item of a
 * goods group. init fills the item list, picks the starting item by unit price and draws the
 * price, seek bar limits, voucher count and trade direction. Item taps, the voucher/balance radio
 * buttons and the amount group each update shared state (mProInfoItemBean, mOrderAmount,
 * ticketCount) and then call calculateOrderPrice to redraw the price, fee, points and the seek
 * bars' profit/loss. On submit, createOrder checks vouchers and balance, sends an OrderInfoBean
 * through AppAction, and on success shows a level-up dialog or a success dialog.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.BuyAgreementActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.adapters.OrderTypeRVAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.bean.UserTicketBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The context passed in must be a BaseActivity, because the routing calls cast mContext to it.
 * init must run before any click handler, since most handlers read mProInfoItemBean and
 * mTypeAdapter.
 */
public class OrderCreateDialog extends MyDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AmountGroup.AmountGroupListener {
    /**
     * Called without a null check in createOrder and its callbacks, so it must be set before the
     * submit button is tapped.
     */
    private CreateOrderDialogListener mListener;
    private UserInfoBean mAccountBean;
    private GoodsAllBean mGroup;
    /**
     * Copied as-is into OrderInfoBean.isFirst when the order is sent.
     */
    private int mIsFirst;
    private int mChoosePosition;
    private AmountGroup mAmountGroup;
    /**
     * Sent as follow_order_id only when non-empty.
     */
    private String mFollowId;
    /**
     * Sent as user_id only when non-empty.
     */
    private String mFollowUserId;
    private CustomTextView tv_prod_change_value, tv_prod_change_proportion, tv_now_price;
    private TextView tv_pro_name, tv_total_p, tv_ticket, tv_goods_agreement, tv_order_price, tv_buy_up, tv_buy_down,
            tv_available_amount, tv_up_max, tv_down_max, tv_pro, tv_choose_money_desc,
            tv_buy_up_percent, tv_buy_down_percent, tv_price_unit, tv_recharge, tv_get_integral, tv_integral, tv_experience,
            tv_label_01, tv_label_02, tv_label_03, tv_service, tv_change;
    /**
     * Set through setUnitPrice before init; init selects the goods item whose unit_price equals
     * this exactly.
     */
    private double unitPrice;
    private View view_top;
    /**
     * Vouchers the user holds for the selected item, taken from ticketMap, or 0 when the item has
     * no entry.
     */
    private int ticketCount;
    private ImageView iv_close, iv_goods_img, iv_up, iv_down;
    private LinearLayout ll_normal;
    private RelativeLayout ll_buy_up, ll_buy_down;
    private TextView btn_submit;
    private RadioButton rb_ticket, rb_balance;
    private RecyclerView rv_type;
    private GreenSeekBar sbr_down;
    private RedSeekBar sbr_up;
    private List<GoodsItemBean> mList;
    /**
     * 2 means the "up" side (current-price order), 1 the "down" side (calculated-price order), as
     * sent in trade_type.
     */
    private int mTradeType;
    /**
     * The selected item; nearly every pricing and seek bar method reads it, so it must be non-null
     * once init has run.
     */
    private GoodsItemBean mProInfoItemBean;
    private OrderTypeRVAdapter mTypeAdapter;
    private AppAction mAppAction;
    /**
     * Maps goods_id to voucher count; setTicketInfo rebuilds it from the user's ticket list.
     */
    private Map<String, Integer> ticketMap = new HashMap<>();
    /**
     * Order quantity; starts at 1 and is replaced by each onCheckedAmount callback.
     */
    private int mOrderAmount = 1;
    /**
     * Profit or loss per unit for each point of movement, taken from the selected item's k_amount
     * and passed to both seek bars.
     */
    private double mSingleProfit = 1;

    private View rootView;

    private Context mContext;

    public OrderCreateDialog(Context context, boolean cancelable, int gravity) {
        super(context, cancelable, gravity);
        mContext = context;

        // The window can be null before the dialog is attached, so the animation is set only when
        // it exists.
        Window w = getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialogTranslateAnim);
        }

        // inflate自定义布局
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_create_order, null);
        setContentView(rootView);// 加入布局
        findViews(rootView);
        // Requires the application object to be a MyApplication; mAppAction sends the order in
        // createOrder.
        mAppAction = ((MyApplication) mContext.getApplicationContext()).getAppAction();
    }

    /**
     * Looks up all views in the inflated layout and registers this dialog as the handler for
     * clicks, radio changes and amount changes.
     */
    private void findViews(View view) {
        view_top = (View) view.findViewById(R.id.view_top);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
        tv_pro_name = (TextView) view.findViewById(R.id.tv_pro_name);
        tv_now_price = (CustomTextView) view.findViewById(R.id.tv_now_price);
        tv_prod_change_value = (CustomTextView) view.findViewById(R.id.tv_prod_change_value);
        tv_prod_change_proportion = (CustomTextView) view.findViewById(R.id.tv_prod_change_proportion);
        ll_buy_up = (RelativeLayout) view.findViewById(R.id.ll_buy_up);
        tv_label_01 = (TextView) view.findViewById(R.id.tv_label_01);
        tv_label_02 = (TextView) view.findViewById(R.id.tv_label_02);
        tv_label_03 = (TextView) view.findViewById(R.id.tv_label_03);
        iv_up = (ImageView) view.findViewById(R.id.iv_up);
        iv_down = (ImageView) view.findViewById(R.id.iv_down);
        tv_available_amount = (TextView) view.findViewById(R.id.tv_available_amount);
        tv_goods_agreement = (TextView) view.findViewById(R.id.tv_goods_agreement);
        tv_order_price = (TextView) view.findViewById(R.id.tv_order_price);
        tv_service = (TextView) view.findViewById(R.id.tv_service);

        tv_total_p = (TextView) view.findViewById(R.id.tv_total_p);
        tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
        tv_ticket = (TextView) view.findViewById(R.id.tv_ticket);

        tv_price_unit = (TextView) view.findViewById(R.id.tv_price_unit);
        mAmountGroup = (AmountGroup) view.findViewById(R.id.amount_group);
        rb_ticket = (RadioButton) view.findViewById(R.id.rb_ticket);
        rb_balance = (RadioButton) view.findViewById(R.id.rb_balance);
        btn_submit = (TextView) view.findViewById(R.id.btn_submit);
        sbr_up = (RedSeekBar) view.findViewById(R.id.sbr_up);
        sbr_down = (GreenSeekBar) view.findViewById(R.id.sbr_down);
        rv_type = (RecyclerView) view.findViewById(R.id.rv_type);
        ll_buy_down = (RelativeLayout) view.findViewById(R.id.ll_buy_down);
        tv_buy_up = (TextView) view.findViewById(R.id.tv_buy_up);
        tv_buy_down = (TextView) view.findViewById(R.id.tv_buy_down);

        tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        tv_experience = (TextView) view.findViewById(R.id.tv_experience);
        tv_get_integral = (TextView) view.findViewById(R.id.tv_get_integral);
        tv_choose_money_desc = (TextView) view.findViewById(R.id.tv_choose_money_desc);
        tv_buy_up_percent = (TextView) view.findViewById(R.id.tv_buy_up_percent);
        tv_buy_down_percent = (TextView) view.findViewById(R.id.tv_buy_down_percent);

        tv_pro = (TextView) view.findViewById(R.id.tv_pro);

        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        tv_up_max = (TextView) view.findViewById(R.id.tv_up_max);
        tv_down_max = (TextView) view.findViewById(R.id.tv_down_max);

        tv_change = (TextView) view.findViewById(R.id.tv_change);

        // The item-type list scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_type.setLayoutManager(layoutManager);

        // set listener
        btn_submit.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        rb_ticket.setOnCheckedChangeListener(this);
        rb_balance.setOnCheckedChangeListener(this);
        view_top.setOnClickListener(this);
        mAmountGroup.setAmountGroupListener(this);
        ll_buy_up.setOnClickListener(this);
        ll_buy_down.setOnClickListener(this);
        tv_get_integral.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_goods_agreement.setOnClickListener(this);
        tv_change.setOnClickListener(this);
    }

    /**
     * Opens the purchase agreement screen with a summary of the order as it stands now.
     */
    private void routeAgreement() {
        DataUtils.getMobile(mContext);
        String trade;
        if (mTradeType == 2) {
            trade = "现价订购";
        } else {
            trade = "计算价订购";
        }
        String userPrice;
        // With a voucher the price is "0"; otherwise unit_price times amount, the same formula
        // calculateOrderPrice uses.
        if (rb_ticket.isChecked()) {
            userPrice = "0";
        } else {
            userPrice = "" + ArithUtil.mul(mProInfoItemBean.unit_price, mOrderAmount);
        }
        Bundle extras = new Bundle();
        extras.putString("product", mProInfoItemBean.pro_name);
        extras.putString("code", mProInfoItemBean.product_code);
        extras.putString("count", mOrderAmount + "");
        extras.putString("model", trade);
        extras.putString("price", userPrice);
        extras.putString("order", "以实际下单数据为准");
        // The fee is amount times trade_fee, e.g. 3 units at 0.5 give 1.5.
        extras.putString("fee", ArithUtil.mul(mOrderAmount, mProInfoItemBean.trade_fee) + "");
        RouteUtil.gotoActivity(mContext, BuyAgreementActivity.class, extras);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // Tapping the dimmed area above the panel closes the dialog just like the close icon.
            case R.id.view_top:
                dismiss();
                break;
            case R.id.ll_buy_up:
                setBuyTrade(2);
                break;
            case R.id.ll_buy_down:
                setBuyTrade(1);
                break;
            case R.id.tv_get_integral:
                RouteUtil.toMainActivity((BaseActivity) mContext, MainActivity.TAB_WELFATE);
                dismiss();
                break;
            case R.id.btn_submit:
                createOrder();
                break;
            case R.id.tv_goods_agreement:
                routeAgreement();
                break;
            // Swaps the summary row for the two seek bars so the user can set target profit and
            // stop loss by hand.
            case R.id.tv_change:
                ll_normal.setVisibility(View.GONE);
                sbr_up.setVisibility(View.VISIBLE);
                sbr_down.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_recharge:
                RouteUtil.toRechargeActivity((BaseActivity) mContext);
                break;
        }
    }

    public void setCreateOrderDialogListener(CreateOrderDialogListener listener) {
        mListener = listener;
    }

    public void setChoosePosition(int position) {
        mChoosePosition = position;
    }

    /**
     * Order matters here: the selection loop sets mProInfoItemBean, and setSeekBarMaxMinValue,
     * setTicketInfo and setBuyTrade read it afterwards. If no item matches unitPrice,
     * mProInfoItemBean stays unset and those calls fail.
     */
    public void init(GoodsAllBean dataBean, UserInfoBean accountBean, int tradeType) {
        mGroup = dataBean;
        mTradeType = tradeType;
        mAccountBean = accountBean;

        mList = dataBean.goods_list;

        // Stores the current level so isUserLevelUp can compare the level returned after an order
        // with it.
        DataUtils.setUserLevel(mContext, accountBean.level);

        mTypeAdapter = new OrderTypeRVAdapter(mContext, mList);
        mTypeAdapter.setType(mTradeType);
        rv_type.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View view, int position, long id) {
                // Marks the tapped item as selected in the adapter, then reloads all
                // item-dependent views.
                mTypeAdapter.setPosition(position);
                refreshGoodsInfo(position);
            }
        });
        // The loop does not stop at the first match, so if several items share the price, the last
        // one stays selected.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).unit_price == unitPrice) {
                mTypeAdapter.setPosition(i);
                refreshGoodsInfo(i);
            }
        }

        setPrice();
        setSeekBarMaxMinValue();

        // The unit label comes from the group, e.g. a group unit of "吨" gives "原料最新价(元/吨)".
        tv_label_01.setText("原料最新价(元/" + mGroup.unit + ")");
        tv_available_amount.setText(mAccountBean.availablebalance + "元");
        // Runs after the item is selected because it looks up that item's voucher count.
        setTicketInfo(accountBean);

        if (mTradeType == 2) {
            setBuyTrade(2);
        } else {
            setBuyTrade(1);
        }

        mAmountGroup.init();
    }

    /**
     * Shows the group's latest price and its change since the previous day's close. It also shows
     * an up/down split of users, redrawn on each call.
     */
    private void setPrice() {
        tv_pro.setText(mGroup.pro_name);

        double change = ArithUtil.sub(mGroup.latest_price, mGroup.price_end_lastday);// 涨跌额
        double changeRate = 0;
        // The rate is only computed when the previous close is non-zero; otherwise it stays 0 and
        // the division is never reached. Example: latest 101, previous 100 gives change 1 and rate
        // about 1 percent.
        if (mGroup.price_end_lastday != 0) {
            changeRate = ArithUtil.div(ArithUtil.mul(change, 100d), mGroup.price_end_lastday, 2);// 涨幅
        }
        int upProportion;
        int redColor;
        if (change >= 0) {
            redColor = ContextCompat.getColor(mContext, R.color.color_up);
            tv_prod_change_value.setTextColor(redColor);
            tv_prod_change_proportion.setTextColor(redColor);
            // When the price rose or held, the up share is a random 55 to 65; when it fell, a
            // random 35 to 45. The down share is always 100 minus the up share.
            upProportion = new Random().nextInt(11) + 55;
            tv_prod_change_value.setText("+" + ArithUtil.format(change));
            tv_prod_change_proportion.setText("+" + changeRate + "%");
        } else {
            redColor = ContextCompat.getColor(mContext, R.color.color_down);
            tv_prod_change_value.setTextColor(redColor);
            tv_prod_change_proportion.setTextColor(redColor);
            upProportion = 45 - new Random().nextInt(11);
            tv_prod_change_value.setText("" + ArithUtil.format(change));
            tv_prod_change_proportion.setText(changeRate + "%");
        }
        tv_now_price.setText(mGroup.latest_price + "价格");
        tv_buy_up_percent.setText(upProportion + "%用户订购");
        tv_buy_down_percent.setText((100 - upProportion) + "%用户订购");
    }

    /**
     * Makes the item at currentIndex the selected one. It then redraws its image, name and
     * per-point profit text, resets the seek bars to that item's limits, looks up its voucher
     * count and recalculates the price.
     */
    private void refreshGoodsInfo(int currentIndex) {
        mProInfoItemBean = mList.get(currentIndex);
        GlideUtils.showImageRoundOptions(mContext, mProInfoItemBean.product_img, iv_goods_img, 12);
        tv_pro_name.setText("已选商品：" + mProInfoItemBean.pro_name);
        // The tick size shown is 1 divided by the group multiple, e.g. multiple 100 gives 0.01
        // points per k_amount yuan.
        tv_choose_money_desc.setText("原料价格每波动" + FormatUtil.formatDouble2(ArithUtil.div(1d, mGroup.multiple)) + "点" + "损益" + mProInfoItemBean.k_amount + "元");
        setSeekBarMaxMinValue();
        Integer integer = ticketMap.get(mProInfoItemBean.goods_id);
        if (integer == null) {
            ticketCount = 0;
        } else {
            ticketCount = integer;
        }
        tv_ticket.setText(ticketCount + "张");

        // Must be set before calculateOrderPrice so the seek bars use this item's per-unit profit.
        mSingleProfit = mProInfoItemBean.k_amount;

        calculateOrderPrice();
    }

    /**
     * Recomputes the displayed price, fee, points and experience for the current item, amount and
     * payment mode, then pushes unit price, amount and per-unit profit into both seek bars.
     */
    private void calculateOrderPrice() {
        String singlePrice;
        String price;
        String serviceFee;
        // Paying with a voucher shows a price of 0, no service fee and no points or experience.
        if (rb_ticket.isChecked()) {
            singlePrice = "张代金券";
            price = "0";
            serviceFee = "元(含退订服务费:0元)";
            tv_integral.setText("0积分");
            tv_experience.setText("0经验值");
        } else {
            singlePrice = "元";
            double fee;
            // Fee is amount times trade_fee. Example: amount 3, trade_fee 0.5, unit_price 10 gives
            // price 30.0, fee 1.5, points Math.round(7.5) = 8 and experience 150.
            fee = ArithUtil.mul(mOrderAmount, mProInfoItemBean.trade_fee);
            price = "" + ArithUtil.mul(mProInfoItemBean.unit_price, mOrderAmount);
            serviceFee = "元（含退订服务费" + FormatUtil.formatDouble2(fee) + "元）";
            tv_integral.setText(FormatUtil.formatDouble2(Math.round(ArithUtil.mul(fee, 5))) + "积分");
            tv_experience.setText(FormatUtil.formatDouble2(ArithUtil.mul(fee, 100)) + "经验值");
        }

        sbr_up.setUnitPrice(mProInfoItemBean.unit_price);
        sbr_down.setUnitPrice(mProInfoItemBean.unit_price);
        sbr_up.setAmount(mOrderAmount);
        sbr_down.setAmount(mOrderAmount);
        sbr_up.setSingleProfit(mSingleProfit);
        sbr_down.setSingleProfit(mSingleProfit);
        // Both bars recalculate their profit/loss text only after all three inputs above are set.
        sbr_up.calculateProfitAndLoss();
        sbr_down.calculateProfitAndLoss();

        // createOrder later parses this text back into a number for the balance check, so it must
        // stay a plain numeric string.
        tv_order_price.setText(price);
        tv_price_unit.setText(singlePrice);
        tv_service.setText(serviceFee);
    }

    /**
     * Sets the limits and starting values of both seek bars from the selected item. Any position
     * the user chose earlier is reset.
     */
    private void setSeekBarMaxMinValue() {
        int maxUp;
        int minUp;
        int maxDown;
        int minDown;
        int defaultUp, defaultDown;
        // Voucher orders use the voucher-specific limits and start at their maximums. Balance
        // orders use the normal limits and start at the item's default target profit and stop
        // loss.
        if (rb_ticket.isChecked()) {
            maxUp = mProInfoItemBean.max_ticket_target_profit;
            minUp = mProInfoItemBean.min_ticket_target_profit;
            maxDown = mProInfoItemBean.max_ticket_stop_loss;
            minDown = mProInfoItemBean.min_ticket_stop_loss;
            defaultUp = maxUp;
            defaultDown = maxDown;
        } else {
            maxUp = mProInfoItemBean.max_target_profit;
            minUp = mProInfoItemBean.min_target_profit;
            maxDown = mProInfoItemBean.max_stop_loss;
            minDown = mProInfoItemBean.min_stop_loss;
            defaultUp = mProInfoItemBean.default_target_profit;
            defaultDown = mProInfoItemBean.default_stop_loss;
        }
        tv_up_max.setText(defaultUp + "");
        tv_down_max.setText(defaultDown + "");
        sbr_up.setMaxMinValue(maxUp, minUp, false);
        sbr_down.setMaxMinValue(maxDown, minDown, false);
        sbr_up.setValue(defaultUp);
        sbr_down.setValue(defaultDown);

    }

    /**
     * 设置代金券信息
     */
    public void setTicketInfo(UserInfoBean paramT) {
        // The map is cleared first, so items missing from the new list go back to a count of 0. If
        // the list has the same goods_id twice, the later count wins.
        ticketMap.clear();
        List<UserTicketBean> ticketlist = paramT.ticket;
        if (ticketlist != null) {
            for (UserTicketBean ticketBean : ticketlist) {
                ticketMap.put(ticketBean.goods_id, ticketBean.count);
            }
        }
        // Needs mProInfoItemBean to be set already, so this method can only be called after an
        // item has been selected.
        Integer integer = ticketMap.get(mProInfoItemBean.goods_id);
        if (integer == null) {
            ticketCount = 0;
        } else {
            ticketCount = integer;
        }
        tv_ticket.setText(ticketCount + "张");
    }

    /**
     * 创建订单
     */
    private void createOrder() {

        // A voucher order must be for exactly one unit. Example: amount 3 with the voucher option
        // checked stops here with a toast.
        if (rb_ticket.isChecked() && mOrderAmount > 1) {
            ToastUtil.showToast(mContext, "每次只能使用一张代金券");
            return;
        }

        // Voucher orders also need at least one voucher left for the selected item.
        if (rb_ticket.isChecked() && ticketCount < mOrderAmount) {
            ToastUtil.showToast(mContext, "代金券不足");
            return;
        }
        // The price text is "0" in voucher mode, so this check only blocks balance orders that
        // cost more than the balance held in mAccountBean.
        String price = tv_order_price.getText().toString();
        if (Double.parseDouble(price) > mAccountBean.availablebalance) {
            ToastUtil.showToast(mContext, "余额不足");
            return;
        }

        // The caller shows a loading state here; each callback below hides it before doing
        // anything else.
        mListener.onLoading();
        OrderInfoBean orderInfoBean = new OrderInfoBean();
        orderInfoBean.goods_id = mProInfoItemBean.goods_id;
        orderInfoBean.trade_type = mTradeType;// 1：计算价订购 / 2: 现价订购
        orderInfoBean.amount = mOrderAmount;// 订单数量
        orderInfoBean.use_ticket = rb_ticket.isChecked() ? 1 : 0;// 1：使用代金券 / 0: 不使用代金券
        // Target profit and stop loss are read from the seek bars at submit time, including any
        // manual adjustment.
        orderInfoBean.target_profit = sbr_up.getValue();
        orderInfoBean.stop_loss = sbr_down.getValue();
        orderInfoBean.isFirst = mIsFirst;
        if (!TextUtils.isEmpty(mFollowId)) {
            orderInfoBean.follow_order_id = mFollowId;
        }
        if (!TextUtils.isEmpty(mFollowUserId)) {
            orderInfoBean.user_id = mFollowUserId;
        }
        mAppAction.createPro(orderInfoBean, new ActionCallbackListener<CreateOrderResultBean>() {
            @Override
            public void onSuccess(CreateOrderResultBean data) {
                mListener.onCancelLoading();
                dismiss();
                // Only one dialog is shown after success: the level-up dialog when the level rose,
                // otherwise the order-success dialog.
                if (!isUserLevelUp(data)) {
                    showSuccessDialog(data);
                }
                mListener.onCreateOrderSuccess();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                mListener.onCancelLoading();
                // A server message containing the insufficient-balance text opens a recharge
                // prompt; any other message is shown as a toast. The message must be non-null.
                if (message.contains("余额不足")) {
                    showRechargeDialog();
                } else {
                    ToastUtil.showToast(mContext, message);
                }
            }
        });
    }

    /**
     * Asks the user to recharge, and on confirm opens the recharge screen from the hosting
     * activity.
     */
    private void showRechargeDialog() {
        new PromptDialog.Builder(mContext)
                .setTitle("余额不足")
                .setButton("取消", "去充值")
                .setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        RouteUtil.toRechargeActivity((BaseActivity) mContext);
                    }
                })
                .show();
    }

    /**
     * The two radio buttons are not in a RadioGroup, so each one unchecks the other here.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_ticket:
                // Unchecking the other button fires this listener again for that button. Because
                // of this, checking balance also reaches the voucher case and resets the seek bar
                // limits for balance mode.
                if (isChecked) {
                    rb_balance.setChecked(false);
                }
                setSeekBarMaxMinValue();
                break;
            case R.id.rb_balance:
                if (isChecked) {
                    rb_ticket.setChecked(false);
                }
                break;
        }
        // Runs for every change, so one tap recalculates the price twice: once for each button.
        calculateOrderPrice();
    }

    private void showSuccessDialog(CreateOrderResultBean orderInfoBean) {
        OrderSuccessDialog successDialog = new OrderSuccessDialog(mContext);
        successDialog.init(orderInfoBean);
        successDialog.show();
    }

    /**
     * 升级弹窗
     */
    private boolean isUserLevelUp(CreateOrderResultBean orderResultBean) {
        if (orderResultBean == null) {
            return false;
        }
        int nowLevel = orderResultBean.getLevel();
        int level = DataUtils.getUserLevel(mContext);
        // 前后等级提升后弹出升级提示
        if (nowLevel > 1 && nowLevel > level) {
            UserLevelUpDialog dialog = new UserLevelUpDialog(mContext);
            dialog.init(orderResultBean);
            dialog.show();
            // Saving the new level stops the same level-up from being shown again after the next
            // order.
            DataUtils.setUserLevel(mContext, nowLevel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must be called before init; it decides which goods item starts out selected.
     */
    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * 刷新价格显示
     */
    public void setNewPrice() {
        setPrice();
    }

    /**
     * Gives back the product code of the group shown in this dialog.
     */
    public String getCode() {
        return mGroup.pro_code;
    }

    /**
     * Callbacks for the host screen. createOrder calls onLoading, onCancelLoading and
     * onCreateOrderSuccess.
     */
    public interface CreateOrderDialogListener {
        void onShow();

        void onDismiss();

        void onDialogLogout();

        void onCreateOrderSuccess();

        void onLoading();

        void onCancelLoading();
    }

    /**
     * Switches the order direction: 2 highlights the up button in red and 1 the down button in
     * green, dimming the other. It also passes the type to the item adapter.
     */
    private void setBuyTrade(int tradeType) {
        mTradeType = tradeType;
        mTypeAdapter.setType(mTradeType);
        if (mTradeType == 2) {
            tv_buy_up.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_buy_up_percent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ll_buy_up.setBackgroundResource(R.drawable.shape_14dp_e13e3d);
            iv_up.setImageResource(R.drawable.img_dialog_up);

            tv_buy_down.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_01));
            tv_buy_down_percent.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_01));
            ll_buy_down.setBackgroundResource(R.drawable.shape_line_14dp_c4c4c4);
            iv_down.setImageResource(R.drawable.img_dialog_down_dark);

            setBuyType(true);
        } else {
            tv_buy_up.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_01));
            tv_buy_up_percent.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_01));
            ll_buy_up.setBackgroundResource(R.drawable.shape_line_14dp_c4c4c4);
            iv_up.setImageResource(R.drawable.img_dialog_up_dark);

            tv_buy_down.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_buy_down_percent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ll_buy_down.setBackgroundResource(R.drawable.shape_14dp_green);
            iv_down.setImageResource(R.drawable.img_dialog_down);

            setBuyType(false);
        }
    }

    /**
     * Applies the red selector background to the amount buttons for either direction.
     */
    private void setBuyType(boolean b) {
        int backgroundStyleId = R.drawable.radio_red_selector;
        mAmountGroup.setBackgroundStyle(backgroundStyleId);
    }

    public void setFollowId(String followId) {
        mFollowId = followId;
    }

    public void setmFollowUserId(String userId) {
        mFollowUserId = userId;
    }

    public void setmIsFirst(int isFirst) {
        this.mIsFirst = isFirst;
    }

    /**
     * Called by AmountGroup when the user picks a quantity; the new amount flows into the price
     * and seek bar profit at once.
     */
    @Override
    public void onCheckedAmount(int amount) {
        mOrderAmount = amount;
        calculateOrderPrice();
    }

    /**
     * 刷新余额显示
     */
    public void refreshBalance() {
        tv_available_amount.setText(DataUtils.getAvailableBalance(mContext));
    }
}
