/*
 * Bottom-anchored cancel/confirm dialog for a FollowOrderBean, built from the dialog_order_sell
 * layout. The constructor inflates that layout, binds the cancel, submit and top views and routes
 * all three to onClick, which may dismiss the dialog and then reports through a ClickListener.
 * setClickListener must be called before the user can click, because every reporting path calls
 * the listener directly.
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
import com.yx.zhulongdinggou.bean.FollowOrderBean;

public class OrderFollowSellDialog extends MyDialog implements View.OnClickListener {

    private TextView tv_cancel, tv_submit;
    private TextView tv_profit_loss;
    private Context mContext;
    private FollowOrderBean mFollowOrderBean;
    private ClickListener mListener;
    private View rootView;
    private View view_top;

    public OrderFollowSellDialog(@NonNull Context context, FollowOrderBean orderBean) {
        // This short form is cancelable, so tapping the top area closes the dialog.
        this(context, true, Gravity.BOTTOM, orderBean);
    }

    public OrderFollowSellDialog(@NonNull Context context, boolean isCancelAble, int gravity, FollowOrderBean followOrderBean) {
        super(context, isCancelAble, gravity);
        this.mContext = context;
        this.mFollowOrderBean = followOrderBean;
        Window w = getWindow();
        if (w != null) {
            // getWindow can return null, hence the check before setting the slide animation.
            w.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_order_sell, null);
        setContentView(rootView);
        view_top = rootView.findViewById(R.id.view_top);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_submit = rootView.findViewById(R.id.tv_submit);
        TextView tv_order_name = rootView.findViewById(R.id.tv_order_name);
        tv_profit_loss = rootView.findViewById(R.id.tv_profit_loss);
        setProfitLoss(mFollowOrderBean);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        view_top.setOnClickListener(this);
    }

    public void setProfitLoss(FollowOrderBean mOrderInfoBean) {
        int colorUp = ContextCompat.getColor(mContext, R.color.color_up);
        int colorDown = ContextCompat.getColor(mContext, R.color.color_down);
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
                // Submit does not dismiss; closing after confirmation is left to the listener.
                mListener.onConfirm();
                break;
            case R.id.view_top:
                // isCancelAble is inherited from MyDialog; when it is false, tapping the area
                // above the content does nothing.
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
