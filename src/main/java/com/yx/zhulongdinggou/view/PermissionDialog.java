/*
 * Centered, non-cancelable dialog that asks the user to accept permissions and reports the choice
 * to a PrivateConfirmListener. Only the confirm and cancel buttons get click listeners; each
 * closes the dialog and calls the matching listener method. gotoActivity opens a page in
 * WebViewActivity, passing its address under the "url" key.
 */
package com.yx.zhulongdinggou.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.WebViewActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.core.AppAction;

public class PermissionDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    protected AppAction mAppAction;
    private PrivateConfirmListener mListener;
    private Button tv_confirm;
    private Button tv_cancel;

    public interface PrivateConfirmListener {
        void onConfirmListener();
        void onCancelListener();
    }

    /**
     * Shown centered, with false passed as the cancel flag.
     */
    public PermissionDialog(Context context, PrivateConfirmListener listener) {
        this(context, false, Gravity.CENTER, listener);
    }

    public PermissionDialog(Context context, boolean isCancelAble, int gravity, PrivateConfirmListener listener) {
        super(context, isCancelAble, gravity);
        this.mListener = listener;
        // mAppAction is fetched from the application singleton rather than from the context passed
        // in.
        mAppAction = MyApplication.getApplication().getAppAction();
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        setContentView(rootView);
        tv_cancel = (Button) rootView.findViewById(R.id.tv_cancel);
        tv_confirm = (Button) rootView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The cancel callback runs before the dialog closes, while confirm closes first
                // and then calls back.
                mListener.onCancelListener();
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                mListener.onConfirmListener();
                break;
            case R.id.tv_user_url:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "https://files.example/html/1759327156177.html");
                gotoActivity(mContext, WebViewActivity.class, bundle1);
                break;
            case R.id.tv_private_url:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://files.example/html/1759327100186.html");
                gotoActivity(mContext, WebViewActivity.class, bundle2);
                break;
        }
    }

    /**
     * Starts the target activity with the optional bundle as extras, then plays a slide-in
     * transition. The cast requires the context to be an Activity, or a ClassCastException is
     * thrown.
     */
    public void gotoActivity(Context mContext, Class<?> goto_Activity, Bundle bundle) {
        Intent intent = new Intent(mContext, goto_Activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }
}
