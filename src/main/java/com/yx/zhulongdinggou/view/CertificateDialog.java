/*
 * A centered, cancelable dialog that prompts real-name certification. Close and submit only call
 * the listener's onCancel or onConfirm; dismissing is left to that listener.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.yx.zhulongdinggou.R;

public class CertificateDialog extends MyDialog implements View.OnClickListener {
    private View rootView;
    private CertificateDialogListener mListener;

    private ImageView iv_close;
    private Button bt_submit;

    public interface CertificateDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The listener is assigned after the three-argument constructor has inflated
     * dialog_certificate and attached the click handlers.
     */
    public CertificateDialog(Context context, CertificateDialogListener certificateDialogListener) {
        this(context, true, Gravity.CENTER);
        mListener = certificateDialogListener;
    }

    public CertificateDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_certificate, null);
        setContentView(rootView);
        iv_close = rootView.findViewById(R.id.iv_close);
        bt_submit = rootView.findViewById(R.id.bt_submit);
        iv_close.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each registered view maps to one callback; other ids are ignored.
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
