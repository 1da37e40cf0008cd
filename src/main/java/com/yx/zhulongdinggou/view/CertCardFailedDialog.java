/*
 * A centered, cancelable dialog for a failed bank-card step. The close icon and the submit button
 * only forward to the listener's onCancel and onConfirm; the dialog never dismisses itself, so the
 * listener decides.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.yx.zhulongdinggou.R;

public class CertCardFailedDialog extends MyDialog implements View.OnClickListener {
    private View rootView;
    private CertCardFailedDialogListener mListener;

    private ImageView iv_close;
    private Button bt_submit;

    public interface CertCardFailedDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Only this constructor sets the listener, and it does so after the delegate has inflated the
     * layout and wired the clicks.
     */
    public CertCardFailedDialog(Context context, CertCardFailedDialogListener certCardFailedDialogListener) {
        this(context, true, Gravity.CENTER);
        mListener = certCardFailedDialogListener;
    }

    public CertCardFailedDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_card_failed, null);
        setContentView(rootView);
        iv_close = rootView.findViewById(R.id.iv_close);
        bt_submit = rootView.findViewById(R.id.bt_submit);
        iv_close.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both clicks call mListener directly, so the dialog must be built with a listener.
        switch (v.getId()) {
            case R.id.iv_close:
                mListener.onCancel();
                break;
            case R.id.bt_submit:
                mListener.onConfirm();
                break;
        }
    }
}
