/*
 * Bottom-anchored cancel/confirm dialog for an OrderInfoBean. It shows a one-line order summary
 * and a profit/loss amount colored by sign, then reports cancel or confirm through a
 * ClickListener. The bean is read in the constructor, and setProfitLoss can be called again later
 * to refresh the amount. setClickListener must be called before the user can click, because every
 * reporting path calls the listener directly.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.zc.mychart.utils.FormatUtil;

public class OrderSellDialog extends MyDialog implements View.OnClickListener {

    private TextView tv_cancel, tv_submit;
    private TextView tv_profit_loss;
    private Context mContext;
    private OrderInfoBean mOrderInfoBean;
    private ClickListener mListener;
    private View rootView;
    private View view_top;

    public OrderSellDialog(@NonNull Context context, OrderInfoBean orderBean) {
        // Unlike the short form of OrderFollowSellDialog, this one is not cancelable, so tapping
        // the top area does nothing.
        this(context, false, Gravity.BOTTOM, orderBean);
    }

    public OrderSellDialog(@NonNull Context context, boolean isCancelAble, int gravity, OrderInfoBean bean) {
        super(context, isCancelAble, gravity);
        this.mContext = context;
        this.mOrderInfoBean = bean;
        Window w = getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_order_sell, null);
        setContentView(rootView);
        view_top = rootView.findViewById(R.id.view_top);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_submit = rootView.findViewById(R.id.tv_submit);
        TextView tv_order_name = rootView.findViewById(R.id.tv_order_name);
        tv_profit_loss = rootView.findViewById(R.id.tv_profit_loss);
        // The summary is the product name, the formatted unit price with 元/件 and the amount with
        // 件, joined by single spaces.
        String name = mOrderInfoBean.product_name + " "
                + FormatUtil.formatDouble2(mOrderInfoBean.unit_price) + "元/件"
                + " " + mOrderInfoBean.amount + "件";
        tv_order_name.setText(name);
        // This must run after mContext and tv_profit_loss are assigned, since setProfitLoss uses
        // both.
        setProfitLoss(mOrderInfoBean);

        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        view_top.setOnClickListener(this);
    }

    public void setProfitLoss(OrderInfoBean mOrderInfoBean) {
        int colorUp = ContextCompat.getColor(mContext, R.color.color_up);
        int colorDown = ContextCompat.getColor(mContext, R.color.color_down);
        // Zero counts as a gain and gets the up color.
        if (mOrderInfoBean.profitAndLoss >= 0) {
            tv_profit_loss.setTextColor(colorUp);
        } else {
            tv_profit_loss.setTextColor(colorDown);
        }
        // Only the text and color change; the bean passed in here is not stored in mOrderInfoBean.
        tv_profit_loss.setText(FormatUtil.formatMoney(mOrderInfoBean.profitAndLoss));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                // The dialog is dismissed before the callback, so the listener sees it already
                // closed.
                mListener.onCancel();
                break;
            case R.id.tv_submit:
                // Submit leaves the dialog open; the listener decides when to dismiss it.
                mListener.onConfirm();
                break;
            case R.id.view_top:
                // Taps on the area above the content close the dialog only when it was built as
                // cancelable.
                if (isCancelAble) {
                    dismiss();
                    mListener.onCancel();
                }
                break;
        }
    }

    public void setClickListener(ClickListener listener) {
        // Replaces any earlier listener.
        this.mListener = listener;
    }

    public interface ClickListener {
        void onCancel();

        void onConfirm();
    }
}
