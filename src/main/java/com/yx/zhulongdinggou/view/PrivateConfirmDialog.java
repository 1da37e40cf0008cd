/*
 * Centered agreement dialog that must be confirmed to go on: confirm closes it and calls the
 * PrivateConfirmListener, while cancel ends the app's process. The two link texts each open a
 * fixed web page in WebViewActivity, with the address passed under the "url" key. All four views
 * are wired in the constructor and handled in onClick.
 */
package com.yx.zhulongdinggou.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.WebViewActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.core.AppAction;

public class PrivateConfirmDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    protected AppAction mAppAction;
    private PrivateConfirmListener mListener;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private TextView tv_private_url;
    private TextView tv_user_url;

    public interface PrivateConfirmListener {
        void onConfirmListener();
    }

    public PrivateConfirmDialog(Context context, PrivateConfirmListener listener) {
        // Passes false as the cancel flag and centers the dialog, so the user has to pick one of
        // the buttons.
        this(context, false, Gravity.CENTER, listener);
    }

    public PrivateConfirmDialog(Context context, boolean isCancelAble, int gravity, PrivateConfirmListener listener) {
        super(context, isCancelAble, gravity);
        this.mListener = listener;
        mAppAction = MyApplication.getApplication().getAppAction();
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_private, null);
        setContentView(rootView);
        tv_user_url = (TextView) rootView.findViewById(R.id.tv_user_url);
        tv_private_url = (TextView) rootView.findViewById(R.id.tv_private_url);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        tv_user_url.setOnClickListener(this);
        tv_private_url.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                // Declining kills the app's own process right after dismissing, so no listener is
                // called and nothing after this line runs.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.tv_confirm:
                // The dialog is closed before the listener runs, so anything the listener shows
                // appears after this dialog is gone.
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
     * As in PermissionDialog, the context must be an Activity for the transition cast, and a null
     * bundle starts the activity with no extras.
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
