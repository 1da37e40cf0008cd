/*
 * Runs a phone-number screen that both logs users in and registers them, and opens a one-tap login
 * page through PhoneNumberAuthHelper as soon as it starts. A radio group switches the form between
 * the two modes by changing which views are visible and setting mType, which the commit button,
 * the toolbar back arrow and the back key all read. Three request chains end in getUserDetail,
 * which stores the profile and opens the main screen: register then login, password login, and
 * one-tap token exchange. Each chain starts a loading indicator that a failure callback cancels or
 * getUserDetail ends.
 */
package com.yx.zhulongdinggou.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.ToolbarUtils;
import com.yx.zhulongdinggou.utils.auth.BaseUIConfig;
import com.yx.zhulongdinggou.view.LoginRegisterPrivateDialog;
import com.yx.zhulongdinggou.view.MyDialog;
import com.yx.zhulongdinggou.view.MyEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录注册页
 */
public class LoginRegisterActivity extends BaseActivity  implements
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        MyEditText.AfterTextWatcher,
        CompoundButton.OnCheckedChangeListener {
    private RadioGroup rg_title;
    private RadioButton rb_register;
    private RadioButton rb_login;
    private View title_bar;
    private ImageView iv_left;

    private MyEditText met_mobile;
    private MyEditText met_password;
    private TextView tv_forget_password;

    private TextView bt_commit;

    private MyEditText et_code;
    private TextView tv_problem;
    private TextView tv_get_code;

    private TextView tv_risk;
    private TextView tv_register_agreement;
    private TextView tv_dangerous_agreement;
    private CheckBox cb_check_agreement;
    private TextView tv_custom_service;
    private TextView tv_auth_login;
    private RelativeLayout rl_code;
    private TextView tv_pwd_desc;

    /**
     * Current mode, either TYPE_REGISTER or TYPE_LOGIN; it is seeded from the intent in initData
     * and rewritten every time a title radio button becomes checked.
     */
    private int mType = TYPE_LOGIN;
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_LOGIN = 1;

    /**
     * Countdown on the get-code button; a new one is built after each successful code request.
     */
    private TimeCount timeCount;
    /**
     * Number read from the mobile field when a request is sent, so the success callbacks report
     * the same number that went to the server.
     */
    private String mobile = "";

    /**
     * 授权SDK核心功能类
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * SDK 返回
     */
    private TokenResultListener mTokenResultListener;

    /**
     * Built from the auth helper in openAuthLoginRegister; oneKeyLogin asks it to configure the
     * auth page before each token request.
     */
    private BaseUIConfig mUIConfig;

    /**
     * Created on first use in showGiveUpDialog and reused afterwards; its two buttons send their
     * clicks back to onClick.
     */
    private Dialog mGiveUpDialog;
    private LinearLayout ll_agreement;

    /**
     * JPush registration id read once in initData and sent with both the password login and the
     * one-tap token exchange.
     */
    private String registrationID;
    @Override
    protected int setContentView() {
        return R.layout.activity_login_register;
    }
    @Override
    protected void findViews() {
        title_bar = findViewById(R.id.v_title_bar);
        rg_title = (RadioGroup) findViewById(R.id.rg_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        met_mobile =  findViewById(R.id.met_mobile);
        met_password =  findViewById(R.id.met_pwd);
        tv_forget_password =  findViewById(R.id.tv_forget_password);
        tv_pwd_desc =  findViewById(R.id.tv_pwd_desc);
        bt_commit =  findViewById(R.id.bt_commit);
        met_mobile =  findViewById(R.id.met_mobile);
        et_code =  findViewById(R.id.et_code);
        tv_problem =  findViewById(R.id.tv_problem);
        tv_get_code =  findViewById(R.id.tv_get_code);
        tv_risk =  findViewById(R.id.tv_risk);
        tv_register_agreement =  findViewById(R.id.tv_register_agreement);
        tv_dangerous_agreement =  findViewById(R.id.tv_dangerous_agreement);
        cb_check_agreement =  findViewById(R.id.cb_check_agreement);
        tv_custom_service =  findViewById(R.id.tv_custom_service);
        tv_auth_login =  findViewById(R.id.tv_auth_login);
        rl_code =  findViewById(R.id.rl_code);
        ll_agreement =  findViewById(R.id.ll_agreement);
        rb_register =  findViewById(R.id.rb_register);
        rb_login =  findViewById(R.id.rb_login);
        ToolbarUtils.setToolbarHeight(this, title_bar);
    }
    @Override
    protected void setListeners() {
        rg_title.setOnCheckedChangeListener(this);
        bt_commit.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_register_agreement.setOnClickListener(this);
        tv_dangerous_agreement.setOnClickListener(this);
        cb_check_agreement.setOnCheckedChangeListener(this);
        tv_risk.setOnClickListener(this);
        tv_custom_service.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        tv_auth_login.setOnClickListener(this);
        // All three fields report to the same watcher, so an edit in any of them reruns
        // afterEnterWatcher.
        met_mobile.addTextWatcher(this);
        met_password.addTextWatcher(this);
        et_code.addTextWatcher(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses rg_title and the other bound views, so the views must already be bound
        // when super.onCreate returns.
        initData();
    }

    public void initData() {
        // Falls back to login mode when the caller passed no mode extra.
        mType = getIntent().getIntExtra("login_register_type", TYPE_LOGIN);
        registrationID = JPushInterface.getRegistrationID(mContext);
        LogUtil.d("dangzt","registerid"+registrationID);
        // Clicking a child checks that radio button, which fires onCheckedChanged and sets the
        // visibility and mType. This assumes the register button is the group's first child and
        // login the second.
        if (mType == TYPE_REGISTER) {
            rg_title.getChildAt(0).performClick();
        } else {
            rg_title.getChildAt(1).performClick();
        }
        // The one-tap page is launched on every open, in either mode; the form stays behind it as
        // the fallback.
        openAuthLoginRegister();
    }



    @Override
    public void onClick(View v) {
        // Debounce for every click routed here, including the give-up dialog's buttons.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_forget_password:
                RouteUtil.toFindBackPwdActivity(this);
                break;
            case R.id.bt_commit:
                // Submitting needs the agreement box ticked. Confirming the dialog only ticks it,
                // so the user must tap commit again.
                if (!cb_check_agreement.isChecked()) {
                    showPrivateConfirmDialog();
                    return;
                }
                // The loading shown here runs through the whole chain. Each failure callback
                // cancels it, and getUserDetail ends it on success.
                loading();
                if (mType == TYPE_REGISTER) {
                    register();
                } else {
                    login();
                }
                break;
            case R.id.tv_get_code:
                getRegisterCode();
                break;

            case R.id.tv_risk:
                RouteUtil.toWebViewActivity(this,
                        "https://docs.example/html/1759327038905.html");
                break;
            case R.id.tv_register_agreement:
                RouteUtil.toWebViewActivity(this,
                        "https://docs.example/html/1759327156177.html");
                break;
            case R.id.tv_dangerous_agreement:
                RouteUtil.toWebViewActivity(this,
                        "https://docs.example/html/1759327100186.html");
                break;
            case R.id.tv_custom_service:
                CustomerUtil.customerService(this);
                break;
            case R.id.iv_left:
                // In login mode the arrow leaves at once. In register mode it asks first, the same
                // as the back key in onKeyDown.
                if (mType == TYPE_LOGIN) {
                    backActivity();
                } else {
                    showGiveUpDialog();
                }
                break;
            case R.id.tv_auth_login:
               openAuthLoginRegister();
                break;
            // These ids belong to the give-up dialog's layout. showGiveUpDialog registers this
            // activity as their listener, so mGiveUpDialog is already set when they fire.
            case R.id.bt_leave:
                mGiveUpDialog.dismiss();
                backActivity();
                break;
            case R.id.bt_stay:
                mGiveUpDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void showPrivateConfirmDialog() {
        LoginRegisterPrivateDialog dialog = new LoginRegisterPrivateDialog(this, new LoginRegisterPrivateDialog.PrivateConfirmListener() {
            @Override
            public void onConfirmListener() {
                cb_check_agreement.setChecked(true);
            }
        });
        dialog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Register mode shows the code row, the help text and the customer-service link, and hides
        // the forgot-password link and password hint. The chosen tab's text is enlarged to 22
        // against 18 for the other.
        switch (checkedId) {
            case R.id.rb_register:
                rl_code.setVisibility(View.VISIBLE);
                tv_problem.setVisibility(View.VISIBLE);
                tv_custom_service.setVisibility(View.VISIBLE);
                tv_forget_password.setVisibility(View.GONE);
                tv_pwd_desc.setVisibility(View.GONE);
                bt_commit.setText("注册");
                mType = TYPE_REGISTER;
                rb_register.setTextSize(22);
                rb_login.setTextSize(18);
                break;

            case R.id.rb_login:
                rl_code.setVisibility(View.GONE);
                tv_problem.setVisibility(View.GONE);
                tv_custom_service.setVisibility(View.GONE);
                tv_forget_password.setVisibility(View.VISIBLE);
                tv_pwd_desc.setVisibility(View.VISIBLE);
                bt_commit.setText("登录");
                mType = TYPE_LOGIN;
                rb_register.setTextSize(18);
                rb_login.setTextSize(22);
                break;

            default:
                break;
        }
        // Runs after either branch so the field state is re-evaluated for the new mode.
        afterEnterWatcher();
    }

    @Override
    public void onAfterText(int vId, String text) {
        afterEnterWatcher();
    }

    private void afterEnterWatcher() {
        String phoneNumber = met_mobile.getText();
        String pwd = met_password.getText();
        String verifyCode = "";
        if (mType == TYPE_REGISTER) {
            verifyCode =et_code.getText().toString();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    private void openAuthLoginRegister() {
        // Order matters. sdkInit creates the listener and helper, BaseUIConfig.init then receives
        // that helper, and oneKeyLogin needs both mTokenResultListener and mUIConfig to be set.
        sdkInit(myApplication.authSecret);
        // 2: 授权页主题
        mUIConfig = BaseUIConfig.init(2, this, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    /**
     * 一键登录
     */
    private void oneKeyLogin() {

        // Fetches the helper again, with the application context and the listener built in
        // sdkInit, before checking the login environment.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);

        mUIConfig.configAuthPage();
        // A timeout of 3000 ms is passed to getLoginToken.
        int LOGIN_TIME_OUT = 3000;
        getLoginToken(LOGIN_TIME_OUT);

    }

    /**
     * 拉起授权页
     */
    public void getLoginToken( int timeOut) {

        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);

    }

    /**
     * SDK 初始化
     *
     * @param secretInfo 密钥
     */
    public void sdkInit(String secretInfo) {
        // A fresh listener is built on each call, so reopening the page from tv_auth_login gets a
        // listener even after an earlier one was detached.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // 600001: 唤起授权页成功
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.e("art", "唤起授权页成功：" + s);
                    }

                    // 600000: 获取token成功
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.e("art", "获取token成功");
                        // The SDK loading and auth page are closed before the server exchange,
                        // which shows this activity's own loading. The listener is then detached
                        // from the helper.
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        mPhoneNumberAuthHelper.quitLoginPage();
                        getResultWithToken(tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e("art", "获取token失败：" + s);
                // Every failure hides the SDK loading. Only the user-cancel code closes this
                // activity; any other failure leaves the user on the phone/password form.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // 700000: 用户取消登录
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both successful and failed parsing, so the helper never keeps this
                // listener after a failure.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        // Turns on the SDK's logger before the secret from myApplication is applied.
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

    }

    /**
     * 获取注册验证码
     */
    private void getRegisterCode() {
        // The number goes to the server as typed; this method does no format check of its own.
        loading();
        mobile = met_mobile.getText();
        mAppAction.getRegisterCode(mobile, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                // Hands TimeCount the button, a 60 * 1000 = 60000 ms total, a 1000 ms step and the
                // label 再次获取.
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


    /**
     * 注册
     */
    private void register() {
        mobile = met_mobile.getText();

        Map<String, Object> userMap = new HashMap<>();
        // Analytics event recorded on every register attempt, carrying the number, before the
        // request is sent.
        userMap.put("regist_user", mobile);
        MobclickAgent.onEventObject(myApplication, "CLICK_REGIST", userMap);

        mAppAction.register(mobile,
                et_code.getText().toString(),
                met_password.getText(),
                "",
                new ActionCallbackListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                        Map<String, Object> userMap = new HashMap<>();
                        userMap.put("regist_user", mobile);
                        //友盟统计
                        MobclickAgent.onEventObject(myApplication, "REGIST_ID", userMap);

                        // Marks the device as registered, then logs in with the same fields.
                        // Loading is not cancelled here, so it carries on through login and
                        // getUserDetail.
                        DataUtils.setRegister(mContext, true);
                        ToastUtil.showToast(mContext, "注册成功");
                        login();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        cancelLoading();
                        ToastUtil.showToast(mContext, message);
                    }
                }
        );
    }

    /**
     * 登录
     * 1:调登录接口
     * 2:保存登录信息
     * 3:调个人信息接口
     */
    private void login() {
        // Stored user data is cleared before each attempt, so a failed login leaves no earlier
        // user's data behind.
        DataUtils.clearUserInfo(mContext);
        mobile = met_mobile.getText();
        mAppAction.login(mobile,
                met_password.getText(),
                registrationID,
                new ActionCallbackListener<UserInfoBean>() {

                    @Override
                    public void onSuccess(UserInfoBean userInfo) {
                        // Saves the login result first, because getUserDetail runs next and the
                        // loading stays up until it finishes.
                        DataUtils.LoginSucess(mContext, userInfo);
                        getUserDetail();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        cancelLoading();
                        ToastUtil.showToast(mContext, message);
                    }
                }
        );

    }

    /**
     * 获取个人信息
     */
    private void getUserDetail() {
        mAppAction.getUserDetail(new ActionCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // Ends the loading started by commit, by register, or by the token exchange.
                cancelLoading();
                Map<String, Object> userMap = new HashMap<>();
                userMap.put("login_user", data.mobile);
                MobclickAgent.onEventObject(myApplication, "LOGIN_ID", userMap);

                DataUtils.setUserInfo(mContext, data);
                // A sticky EventBus post is kept and delivered to subscribers that register after
                // the post, such as screens opened next.
                if (data.noviceCoupon != null) {
                    // 105: 新人优惠券弹窗
                    EventBus.getDefault().postSticky(new EventCenter<>(EventConstants.EVENTCODE_NOVICE_TICKET));
                }
                // Casts mContext to BaseActivity, so mContext must be an activity of that type.
                RouteUtil.toMainActivity((BaseActivity) mContext, 0);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 一键登录
     */
    public void getResultWithToken( String token) {

        // Follows the password login path: clear stored data, show loading, exchange the carrier
        // token with the registration id, then funnel into getUserDetail.
        DataUtils.clearUserInfo(mContext);
        loading();
        mAppAction.authOneKey(token,
                registrationID,
                new ActionCallbackListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        DataUtils.LoginSucess(mContext, data);
                        getUserDetail();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        cancelLoading();
                        ToastUtil.showToast(mContext, message);
                    }
                });
    }

    /**
     * 展示放弃注册弹框
     */
    private void showGiveUpDialog() {
        // The dialog and its inflated view are built only once. Later calls just show the same
        // instance.
        if (mGiveUpDialog == null) {
            mGiveUpDialog = new MyDialog(this, true, Gravity.BOTTOM);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_give_up_register, null);
            Button bt_leave = (Button) view.findViewById(R.id.bt_leave);
            Button bt_stay = (Button) view.findViewById(R.id.bt_stay);
            bt_leave.setOnClickListener(this);
            bt_stay.setOnClickListener(this);
            mGiveUpDialog.setContentView(view);
        }
        mGiveUpDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only in register mode, where it opens the give-up dialog. In
        // login mode it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mType == TYPE_REGISTER) {
            showGiveUpDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
