/*
 * Bottom sheet that shows an amount in a MoneyTextView with a single submit button. init sets the
 * amount and the DialogListener; submit closes the dialog and calls onConfirm, so init must run
 * before submit is tapped. The top area closes the dialog only when it was built cancelable.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;

public class RechargeDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    private View view_top;
    private TextView tv_submit;
    private DialogListener mListener;
    private MoneyTextView mtv_goods_money;

    public RechargeDialog(Context context) {
        // Placed at the bottom and not cancelable by default.
        this(context, false, Gravity.BOTTOM);
    }

    public RechargeDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialogTranslateAnim);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_rechrage, null);
        setContentView(rootView);
        view_top = rootView.findViewById(R.id.view_top);
        mtv_goods_money = (MoneyTextView) rootView.findViewById(R.id.mtv_goods_money);
        tv_submit = (TextView) rootView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        view_top.setOnClickListener(this);
    }

    public void init(String money, DialogListener listener) {
        mListener = listener;
        mtv_goods_money.setText(money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top:
                if (isCancelAble) dismiss();
                break;
            case R.id.tv_submit:
                // Dismissed before the callback, so the listener runs after the sheet is gone.
                dismiss();
                mListener.onConfirm();
                break;
        }
    }

    public interface DialogListener {
        void onConfirm();
    }
}
