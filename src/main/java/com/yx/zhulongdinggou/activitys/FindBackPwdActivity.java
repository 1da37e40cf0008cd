/*
 * Resets a password in two requests. Tapping tv_get_code sends the mobile number to get a
 * verification code, and bt_submit sends the mobile number, the code and the new password. Both
 * paths show loading first and clear it in either callback before showing a toast. A successful
 * code request starts a TimeCount on tv_get_code, which onDestroy ends; a successful reset leaves
 * through backActivity.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.MyEditText;

/**找回密码*/
public class FindBackPwdActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Reread from met_mobile at the start of each request, so submit sends the number typed at
     * that moment, not necessarily the one the code went to.
     */
    private String mobile = "";
    private MyEditText met_mobile;
    private MyEditText met_password;
    private MyEditText et_code;
    private TextView tv_get_code;
    private Button bt_submit;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // met_mobile is used right after super.onCreate, so it must already be bound by then.
        met_mobile.showSoftKeyboard();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_find_back_pwd;
    }

    @Override
    protected void findViews() {
        met_mobile = (MyEditText) findViewById(R.id.met_mobile);
        met_password = (MyEditText) findViewById(R.id.met_pwd);
        et_code = (MyEditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        bt_submit = (Button) findViewById(R.id.bt_submit);
    }

    @Override
    protected void setListeners() {
        tv_get_code.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
        // timeCount stays null until a code request succeeds. Each later success replaces it, so
        // only the latest timer is finished here.
        if(timeCount != null){
            timeCount.finishTimeCount();
            timeCount = null;
        }
    }

    /**获取验证码*/
    private void getCode(){
        loading();
        mobile = met_mobile.getText();
        mAppAction.resetPasswordCode(mobile, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // cancelLoading is called in both callbacks, so loading ends on success and on
                // failure alike.
                cancelLoading();
                // 60 * 1000 ms in total with 1000 ms steps gives 60 ticks on tv_get_code. "再次获取"
                // is passed to TimeCount as its text.
                timeCount = new TimeCount(tv_get_code, 60 * 1000, 1000,"再次获取");
                timeCount.start();
                ToastUtil.showToast(mContext,"验证码发送成功");
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext,message);
            }
        });
    }

    /**提交*/
    private void submit(){
        loading();
        mobile = met_mobile.getText();
        mAppAction.resetPassword(mobile, et_code.getText().toString(),met_password.getText(), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext,"新密码设置成功");
                // Leaves the screen only after a successful reset; on failure the entered values
                // stay for a retry.
                backActivity();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext,message);
            }
        });
    }
}
