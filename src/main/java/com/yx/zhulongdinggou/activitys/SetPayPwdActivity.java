/*
 * Sets or resets the fund password after SMS verification. The user first requests a code for the
 * account's own mobile, then sends that code with the new password and its confirmation. A
 * successful code request starts a countdown on the get-code text, and onDestroy stops it. A
 * successful submit reloads the user details and closes the screen.
 */
package com.yx.zhulongdinggou.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.CertificateModule;
import com.yx.zhulongdinggou.view.MyEditText;

/**设置/重置资金密码*/
public class SetPayPwdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_phone;
    private MyEditText met_code;
    private TextView tv_get_code;
    private MyEditText met_pwd;
    private MyEditText met_confirm_pwd;
    private Button bt_submit;
    /**
     * Null until the first successful code request; every later successful request builds a new
     * one.
     */
    private TimeCount timeCount;

    @Override
    protected int setContentView() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void findViews() {
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        met_code = (MyEditText) findViewById(R.id.met_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        met_pwd = (MyEditText) findViewById(R.id.met_pwd);
        met_confirm_pwd = (MyEditText) findViewById(R.id.met_confirm_pwd);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        // The code always goes to the account's own mobile, shown masked, e.g. 138****5678.
        tv_phone.setText("验证码将发送至 " + CertificateModule.getMobileHide(DataUtils.getMobile(this)));
    }

    @Override
    protected void setListeners() {
        tv_get_code.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            // Stops the running countdown and drops the reference so it does not outlive the
            // screen.
            timeCount.finishTimeCount();
            timeCount = null;
        }
    }

    /**获取验证码*/
    private void getCode() {
        loading();
        mAppAction.getPayPasswordCode(new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                // The countdown starts only after the server accepts the send; a failed request
                // only shows the server's message.
                timeCount = new TimeCount(tv_get_code, 60 * 1000, 1000, "再次获取");
                timeCount.start();
                ToastUtil.showToast(mContext, "验证码发送成功");
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**提交*/
    private void submit() {
        // The three fields are sent as typed, with no check here, so an empty code or mismatched
        // passwords can only come back as an onFailure message.
        loading();
        // AppActionImpl takes (code, password, confirm), whatever the interface's parameter names
        // say; it maps them to captcha, fundPwd and confirmFundPwd.
        mAppAction.setPayPassword(met_code.getText(), met_pwd.getText(), met_confirm_pwd.getText(), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "资金密码设置成功");
                // Reloads the account so the stored pay-password flag (isSetFundPwd) turns true.
                myApplication.updateUserDetail();
                // The screen closes right after the reload is started, without waiting for it to
                // finish.
                backActivity();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the typed values stay in place for another attempt.
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
