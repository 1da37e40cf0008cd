/*
 * Both buttons use this class as their click listener; onClick dismisses first and then, for
 * tv_confirm only, routes to the pay-password screen.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.utils.RouteUtil;

/**
 * Asks the user to set a payment password before withdrawing. Confirm opens the set-pay-password
 * screen; either button closes the dialog. The context must be a BaseActivity.
 */
public class ToSetPayPassDialog extends MyDialog implements View.OnClickListener {

    public ToSetPayPassDialog(Context context) {
        super(context, true, Gravity.CENTER);
        // Inflated with a null root, so the layout's own root layout_ attributes are not applied.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_to_set_pay_pass, null);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            // The cast throws ClassCastException when mContext is not a BaseActivity.
            RouteUtil.tosetPayPwdActivity((BaseActivity) mContext);
        }
    }
}
