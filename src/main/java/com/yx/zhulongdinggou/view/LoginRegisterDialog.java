/*
 * Shows a login and registration dialog with phone, password and SMS-code fields, and also starts
 * a carrier one-key login through PhoneNumberAuthHelper as soon as it is built. The RadioGroup
 * sets mType, and mType decides whether the commit button calls register() or login(). register()
 * goes on to login() when it succeeds. Both login() and the one-key token path in
 * getResultWithToken() end in getUserDetail(), which saves the profile, posts EventBus events and
 * dismisses the dialog. The optional LoginRegisterDialogListener hears onLoading when a request
 * starts, onCancelLoading on each failure and on final success, and onLoginSuccess at the very
 * end. Commit does nothing until the agreement box is checked; instead a
 * LoginRegisterPrivateDialog asks for consent.
 */
package com.yx.zhulongdinggou.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.auth.BaseUIConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 登录注册弹窗
 */
public class LoginRegisterDialog extends MyDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        MyEditText.AfterTextWatcher, CompoundButton.OnCheckedChangeListener {
    /**
     * Values held by mType. TYPE_LOGIN is also used as a child index into rg_title, so the layout
     * must put the register button at index 0 and the login button at index 1.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_LOGIN = 1;

    private RadioGroup rg_title;
    private RadioButton rb_register;
    private RadioButton rb_login;
    private MyEditText met_mobile;
    private MyEditText met_password;
    private RelativeLayout rl_code;
    private MyEditText et_code;
    private TextView tv_get_code;
    private CheckBox cb_check_agreement;
    private TextView tv_risk;
    private TextView tv_register_agreement;
    private TextView tv_dangerous_agreement;
    private TextView bt_commit;
    private TextView tv_forget_password;

    /**
     * Starts as login, but the constructor's performClick also sets it through onCheckedChanged.
     */
    private int mType = TYPE_LOGIN;
    private MyApplication myApplication;
    /**
     * Push registration id read once in the constructor and sent with both the password login and
     * the one-key token login.
     */
    private String registrationID;
    /**
     * A new countdown is made for each successful code request.
     */
    private TimeCount timeCount;
    /**
     * Last number read from met_mobile; register()'s success callback reads it again for its
     * analytics event.
     */
    private String mobile = "";
    private View rootView;

    //新的拉起一键验证登录
    private TextView tv_auth_login;
    private BaseUIConfig mUIConfig;
    /**
     * Set first by sdkInit and then again by oneKeyLogin with the same listener; the token
     * callbacks use whichever instance the field holds at that moment.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;

    /**
     * Lets the host show and hide a loading state and receive the final user once the profile has
     * been fetched.
     */
    public interface LoginRegisterDialogListener {
        void onLoading();

        void onCancelLoading();

        void onLoginSuccess(UserInfoBean userInfo);
    }

    private LoginRegisterDialogListener mListener;

    /**
     * The order matters. Views must be found before listeners are attached. Listeners must be
     * attached before performClick so that onCheckedChanged puts the form into login mode.
     * myApplication must be set before openAuthLoginRegister reads authSecret. The context must be
     * an Activity, since it is cast to Activity and BaseActivity later.
     */
    public LoginRegisterDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        mContext = context;

        //弹出框动画
        Window w = getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        // The view is inflated with no parent; MyDialog.setContentView then applies full width,
        // gravity and the cancel flags.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_login_register, null);
        setContentView(rootView);
        findViews();
        myApplication = (MyApplication) mContext.getApplicationContext();

        registrationID = JPushInterface.getRegistrationID(mContext);
        LogUtil.d("LoginDialog", "registerid" + registrationID);

        setListeners();
        // Clicking child 1, the login button, runs onCheckedChanged, which sets the title sizes,
        // the colors and the commit text.
        rg_title.getChildAt(TYPE_LOGIN).performClick();

        //唤起一键登录注册
        openAuthLoginRegister();
    }

    private void findViews() {
        rg_title = rootView.findViewById(R.id.rg_title);
        rb_register = rootView.findViewById(R.id.rb_register);
        rb_login = rootView.findViewById(R.id.rb_login);
        met_mobile = rootView.findViewById(R.id.met_mobile);
        met_password = rootView.findViewById(R.id.met_pwd);
        et_code = rootView.findViewById(R.id.et_code);
        tv_forget_password = rootView.findViewById(R.id.tv_forget_password);
        rl_code = rootView.findViewById(R.id.rl_code);
        tv_get_code = rootView.findViewById(R.id.tv_get_code);
        cb_check_agreement = rootView.findViewById(R.id.cb_check_agreement);
        tv_risk = rootView.findViewById(R.id.tv_risk);
        tv_register_agreement = rootView.findViewById(R.id.tv_register_agreement);
        tv_dangerous_agreement = rootView.findViewById(R.id.tv_dangerous_agreement);
        bt_commit = rootView.findViewById(R.id.bt_commit);
        tv_auth_login = rootView.findViewById(R.id.tv_auth_login);
    }

    private void setListeners() {
        rg_title.setOnCheckedChangeListener(this);
        bt_commit.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_register_agreement.setOnClickListener(this);
        tv_dangerous_agreement.setOnClickListener(this);
        cb_check_agreement.setOnCheckedChangeListener(this);
        tv_risk.setOnClickListener(this);
        tv_auth_login.setOnClickListener(this);
        met_mobile.addTextWatcher(this);
        met_password.addTextWatcher(this);
        et_code.addTextWatcher(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly one after another are dropped for every button in this
        // dialog.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_forget_password://忘记密码
                // Closes the dialog after starting the password recovery screen.
                RouteUtil.toFindBackPwdActivity((BaseActivity) mContext);
                dismiss();
                break;
            case R.id.tv_get_code://获取验证码
                getRegisterCode();
                break;
            case R.id.tv_register_agreement://服务条款
                RouteUtil.toWebViewActivity((BaseActivity) mContext, "https://docs.example/html/1759327156177.html");
                break;
            case R.id.tv_dangerous_agreement://隐私政策
                RouteUtil.toWebViewActivity((BaseActivity) mContext, "https://docs.example/html/1759327100186.html");
                break;
            case R.id.tv_risk://风险提示
                RouteUtil.toWebViewActivity((BaseActivity) mContext, "https://docs.example/html/1759327038905.html");
                break;
            case R.id.bt_commit://注册/登录
                // Without consent nothing is sent. The consent dialog only checks the box, so the
                // user has to tap commit again.
                if (!cb_check_agreement.isChecked()) {
                    showPrivateConfirmDialog();
                } else {
                    if (null != mListener) {
                        // Loading is shown before either request; every path that follows either
                        // hides it on failure or hides it in getUserDetail.
                        mListener.onLoading();
                    }
                    if (mType == TYPE_REGISTER)
                        register();
                    else login();
                }
                break;
            case R.id.tv_auth_login://新的拉起一键登录
                openAuthLoginRegister();
                break;
        }
    }

    /**
     * The callback runs only when the user confirms; cancelling leaves the box unchecked.
     */
    private void showPrivateConfirmDialog() {
        LoginRegisterPrivateDialog dialog = new LoginRegisterPrivateDialog(mContext, () -> {
            // 回调，监听是否确认
            cb_check_agreement.setChecked(true);
        });
        dialog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Register mode shows the SMS-code row and hides forgot-password; login mode does the
        // opposite. The active title becomes larger (22 against 18) and takes the theme color.
        switch (checkedId) {
            case R.id.rb_login:
                mType = TYPE_LOGIN;
                rl_code.setVisibility(View.GONE);
                tv_forget_password.setVisibility(View.VISIBLE);
                bt_commit.setText("登录");
                rb_register.setTextSize(18);
                rb_login.setTextSize(22);
                rb_login.setTextColor(mContext.getResources().getColor(R.color.color_theme_fb4641));
                rb_register.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
                break;
            case R.id.rb_register:
                mType = TYPE_REGISTER;
                rl_code.setVisibility(View.VISIBLE);
                tv_forget_password.setVisibility(View.GONE);
                bt_commit.setText("注册");
                rb_register.setTextSize(22);
                rb_login.setTextSize(18);
                rb_register.setTextColor(mContext.getResources().getColor(R.color.color_theme_fb4641));
                rb_login.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
                break;
        }
    }

    /**
     * Left empty; the field values are read directly when a request is sent.
     */
    @Override
    public void onAfterText(int viewId, String text) {
    }

    /**
     * Left empty; the checkbox state is read only when commit is tapped.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * 唤起一键登录注册
     */
    private void openAuthLoginRegister() {
        // sdkInit must run first, because BaseUIConfig.init is given the helper that sdkInit has
        // just created.
        sdkInit(myApplication.authSecret);
        mUIConfig = BaseUIConfig.init(2, (Activity) mContext, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    /**
     * 检测认证环境，配置授权页UI，然后拉起授权页
     */
    private void oneKeyLogin() {
        // Fetches the helper again with the listener built in sdkInit, so the token callbacks stay
        // attached before the page is configured and opened.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext.getApplicationContext(), mTokenResultListener);
        //检测是否支持认证
        mPhoneNumberAuthHelper.checkEnvAvailable(2);

        // 配置授权页UI
        mUIConfig.configAuthPage();
        //唤起授权页
        getLoginToken(3000);
    }

    /**
     * 拉起授权页的接口
     */
    public void getLoginToken(int timeout) {
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeout);
    }

    /**
     * Builds the token listener first, then gets the helper with it, turns on the SDK's reporter
     * logging, and hands over the secret.
     */
    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            /**
             * 获取 token 成功回调
             *
             * @param            s token 串
             */
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // The code 600001 is only logged; the login itself happens only in the 600000
                    // branch below.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.e("art", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.e("art", "获取token成功");
                        // Hides the SDK's loading and closes its page before the token goes to the
                        // server. The listener is then removed, so later SDK callbacks no longer
                        // reach this dialog.
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        mPhoneNumberAuthHelper.quitLoginPage();
                        getResultWithToken(tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 获取 token 失败回调
             * @param s
             */
            @Override
            public void onTokenFailed(String s) {
                Log.e("art", "获取token失败：" + s);
                // Every failure, whatever its code, hides the SDK loading and removes the
                // listener; a response that cannot be parsed is only printed.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())) {
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPhoneNumberAuthHelper.setAuthListener(null);

            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        // 初始化SDK，传入authSecret
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    /**
     * 获取验证码
     */
    private void getRegisterCode() {
        // The number is sent as typed, with no local check. On success, tv_get_code counts down
        // for 60000 ms in 1000 ms steps, which is 60 ticks, labelled "再次获取".
        if (null != mListener) {
            mListener.onLoading();
        }
        mobile = met_mobile.getText();
        myApplication.getAppAction().getRegisterCode(mobile, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (null != mListener) {
                    mListener.onCancelLoading();
                }
                timeCount = new TimeCount(tv_get_code, 60000, 1000, "再次获取");
                timeCount.start();
                ToastUtil.showToast(mContext, "验证码发送成功");
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (null != mListener) {
                    mListener.onCancelLoading();
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 注册
     */
    private void register() {
        // Logs an analytics click with the mobile, then registers. The fourth argument is an empty
        // string.
        mobile = met_mobile.getText();
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("regist_user", mobile);
        MobclickAgent.onEventObject(myApplication, "CLICK_REGIST", userMap);

        myApplication.getAppAction().register(mobile, et_code.getText().toString(), met_password.getText(), "",
                new ActionCallbackListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Map<String, Object> userMap = new HashMap<>();
                        userMap.put("regist_user", mobile);
                        MobclickAgent.onEventObject(myApplication, "REGIST_ID", userMap);
                        // Marks the device as registered and then logs in with the same mobile and
                        // password. The loading state stays on until login's chain ends.
                        DataUtils.setRegister(mContext, true);
                        ToastUtil.showToast(mContext, "注册成功");
                        login();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        if (null != mListener) {
                            mListener.onCancelLoading();
                        }
                        ToastUtil.showToast(mContext, message);
                    }
                });
    }

    /**
     * 登录
     */
    private void login() {
        // Stored user data is cleared before the request, so a failed login leaves no user saved.
        DataUtils.clearUserInfo(mContext);
        mobile = met_mobile.getText();
        myApplication.getAppAction().login(mobile, met_password.getText(), registrationID, new ActionCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                // Saves the login result and then fetches the full profile; loading is hidden only
                // in getUserDetail.
                DataUtils.LoginSucess(mContext, userInfo);
                getUserDetail();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (null != mListener) {
                    mListener.onCancelLoading();
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserDetail() {
        // Final step for both login paths. It hides loading, records a login event, saves the
        // profile and signals a novice coupon, then dismisses the dialog before calling
        // onLoginSuccess and broadcasting the user update.
        myApplication.getAppAction().getUserDetail(new ActionCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (null != mListener) {
                    mListener.onCancelLoading();
                }
                Map<String, Object> userMap = new HashMap<>();
                userMap.put("login_user", data.mobile);
                MobclickAgent.onEventObject(myApplication, "LOGIN_ID", userMap);
                DataUtils.setUserInfo(mContext, data);
                if (null != data.noviceCoupon) {
                    // Posted as sticky so that subscribers which register later still receive it.
                    EventBus.getDefault().postSticky(new EventCenter<>(EventConstants.EVENTCODE_NOVICE_TICKET));
                }
                dismiss();
                if (null != mListener) {
                    mListener.onLoginSuccess(data);
                }
                EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_UPDATE_USER));
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (null != mListener) {
                    mListener.onCancelLoading();
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }


    //拿到一键登录的token  去执行登录接口
    public void getResultWithToken(String token) {
        // Same chain as login(): clear stored data, show loading, exchange the one-key token plus
        // the registration id, then go to getUserDetail on success.
        DataUtils.clearUserInfo(mContext);
        if (null != mListener) {
            mListener.onLoading();
        }
        myApplication.getAppAction().authOneKey(token, registrationID, new ActionCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                DataUtils.LoginSucess(mContext, data);
                getUserDetail();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (null != mListener) {
                    mListener.onCancelLoading();
                }
                ToastUtil.showToast(mContext, message);
            }
        });
    }


    /**
     * May stay null; every call to the listener in this class is null-checked.
     */
    public void setLoginRegisterDialogListener(LoginRegisterDialogListener listener) {
        mListener = listener;
    }
}
