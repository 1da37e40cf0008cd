/*
 * Bottom-anchored dialog with its own layout that only closes itself. Both buttons dismiss it, the
 * top area dismisses it only when the dialog is cancelable, and no callback is reported.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yx.zhulongdinggou.R;

public class OrderGuideSuccessDialog extends MyDialog implements View.OnClickListener {
    private TextView tv_cancel, tv_submit;
    private TextView tv_integral;
    private View rootView;
    private View view_top;
    private boolean isGuide;

    public OrderGuideSuccessDialog(@NonNull Context context) {
        // The short form is not cancelable, so only the two buttons close it.
        this(context, false, Gravity.BOTTOM);
    }

    public OrderGuideSuccessDialog(@NonNull Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        Window w = getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_order_guide_success, null);
        setContentView(rootView);
        view_top = rootView.findViewById(R.id.view_top);
        tv_integral = rootView.findViewById(R.id.tv_integral);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_submit = rootView.findViewById(R.id.tv_submit);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        view_top.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            // Cancel and submit share the same branch and simply dismiss.
            case R.id.tv_submit:
                dismiss();
                break;
            case R.id.view_top:
                // When isCancelAble is false, taps on the top area are ignored.
                if (isCancelAble) {
                    dismiss();
                }
                break;
        }
    }

}
