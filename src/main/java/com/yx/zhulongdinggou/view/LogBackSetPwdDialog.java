/*
 * Shows a bottom dialog built from the dialog_login_set_pwd layout, with a verification code
 * field, a password field, a get-code link and cancel and login buttons. All three clickable views
 * send their clicks to this dialog's onClick. The mobile number view is looked up but not kept as
 * a field. When the dialog leaves the window, any running TimeCount is finished and released, so
 * no countdown outlives the dialog.
 */
package com.yx.zhulongdinggou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.TimeCount;

public class LogBackSetPwdDialog extends MyDialog implements View.OnClickListener {
    private Context mContext;
    private BaseActivity mBaseActivity;
    private EditText et_code;
    private TextView tv_get_code;
    private EditText et_password;

    private DialogListener dialogListener;
    private Dialog mLoadingDialog;
    private TimeCount timeCount;
    private String mobile;//手机号
    private String pushId="";

    public LogBackSetPwdDialog(Context context, DialogListener dialogListener) {
        super(context, false, Gravity.BOTTOM);
        this.mContext = context;
        this.dialogListener = dialogListener;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_login_set_pwd, null);
        et_code = (EditText) inflate.findViewById(R.id.et_code);
        et_password = (EditText) inflate.findViewById(R.id.et_password);
        tv_get_code = (TextView) inflate.findViewById(R.id.tv_get_code);
        TextView tv_mobile = (TextView) inflate.findViewById(R.id.tv_mobile);
        Button bt_cancel = (Button) inflate.findViewById(R.id.bt_cancel);
        Button bt_login = (Button) inflate.findViewById(R.id.bt_login);
        tv_get_code.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // The context must be a BaseActivity, or this cast throws ClassCastException during
        // construction.
        mBaseActivity = (BaseActivity) mContext;
        setContentView(inflate);
    }

    @Override
    public void onClick(View view) {
    }

    private void getCode() {
    }

    private void submit() {
    }

    private void login() {
    }



    public interface DialogListener {
        void onCancel();
        /**
         * On success, the listener receives the resulting UserInfoBean.
         */
        void onSuccess(UserInfoBean b);
    }

    //界面关闭的时候停止计时
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check lets the dialog detach cleanly when no countdown was started. Clearing
        // the field means a later detach does not finish the same timer twice.
        if (timeCount != null) {
            timeCount.finishTimeCount();
            timeCount = null;
        }
    }
}
