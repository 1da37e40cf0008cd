/*
 * Sets up the full-screen one-tap phone login page on the shared PhoneNumberAuthHelper.
 * configAuthPage first registers a listener for the page's UI event codes, then clears earlier XML
 * and view registrations. It then adds a custom layout whose back view closes the page, and
 * finally applies the privacy links, styling and orientation. The back paths, both the layout's
 * back view and the default back event, quit the login page and finish the host activity. The
 * switch view only quits the page, which leaves the activity open.
 */
package com.yx.zhulongdinggou.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.utils.auth.BaseUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomXmlConfig extends BaseUIConfig {
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {

        // The event payload is parsed into a JSONObject. Malformed JSON falls back to an empty
        // object, so optBoolean returns false and optString returns "".
        mAuthHelper.setUIClickListener((code, context, jsonString) -> {
            JSONObject jsonObj = null;
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    jsonObj = new JSONObject(jsonString);
                }
            } catch (JSONException e) {
                jsonObj = new JSONObject();
            }
            switch (code) {
                case "700001":
                    Log.e("art", "点击了授权页默认切换其他登录方式");
                    break;
                case "700003":
                    Log.e("art", "checkbox状态变为" + jsonObj.optBoolean("isChecked"));

                    break;
                case "700004":
                    Log.e("art", "点击协议，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
                    break;
                // A toast is shown when the payload's isChecked is false or absent, because
                // optBoolean defaults to false.
                case "700002":
                    //如果协议未被选中
                    if (!jsonObj.optBoolean("isChecked")) {
                        Toast.makeText(mContext, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // This does the same as the layout's iv_left handler: it closes the login page and
                // then the hosting activity.
                case "700000":
                    Log.e("art", "点击了授权页默认返回按钮");
                    mAuthHelper.quitLoginPage();
                    mActivity.finish();
                    break;
                default:
                    break;
            }
        });
        // Earlier XML and view registrations are cleared before adding this layout, so
        // registrations made by another config do not remain alongside it.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // Portrait follows the sensor by default. Only SDK level 26 exactly takes the branch
        // below, so 25 or 27 keep SENSOR_PORTRAIT.
        int sdkInt = Build.VERSION.SDK_INT;
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (sdkInt == 26) {
            //Android 8.0 上改用 BEHIND 方向
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        //自定义全屏样式
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port2, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // findViewById here looks up views inside the inflated custom_full_port2
                        // layout.
                        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();
                            }
                        });
                        // This only quits the login page and does not finish mActivity, unlike
                        // iv_left, so control returns to the activity.
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                            }
                        });
                    }

                })
                .build());
        // Each clause title is paired with the link below it in setAppPrivacyOne and
        // setAppPrivacyTwo.
        String DPrivacyTextClause1 = "《隐私协议》";
        String DPrivacyTextClause2 = "《用户协议》";

        String H5_DPRIVACY_1 = "https://policy.example/index/news_info1?id=21554";
        String H5_DPRIVACY_2 = "https://policy.example/index/news_info1?id=21553";

        // The checkbox starts checked and visible. Because the SDK's own login-button toast is
        // hidden, the agreement prompt comes only from the "700002" handler above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //隐私栏
                        .setAppPrivacyOne(DPrivacyTextClause1, H5_DPRIVACY_1)
                        .setAppPrivacyTwo(DPrivacyTextClause2, H5_DPRIVACY_2)
                        .setAppPrivacyColor(Color.GRAY, Color.parseColor("#1577FE"))
                        .setNavHidden(true)
                        .setLogoHidden(true)
                        .setSloganHidden(true)
                        .setSwitchAccHidden(true)
                        .setPrivacyState(true)
                        .setCheckboxHidden(false)
                        .setLogBtnToastHidden(true)
                        .setLightColor(true)
                        .setUncheckedImgPath("icon_auth_check_normal")
                        .setCheckedImgPath("icon_auth_check")
                        .setWebViewStatusBarColor(Color.TRANSPARENT)
                        .setWebNavTextSizeDp(20)
                        .setNumberSizeDp(24)
                        .setPrivacyMargin(40)
                        .setNumberColor(ContextCompat.getColor(mContext, R.color.color_text_4e5969))
                        .setAuthPageActIn("in_activity", "out_activity")
                        .setAuthPageActOut("in_activity", "out_activity")
                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        .setLogoImgPath("mytel_app_launcher")
                        .setLogBtnText("本机号码一键登录/注册")
                        .setLogBtnHeight(44)
                        .setLogBtnBackgroundPath("btn_red_login_selector")
                        .setScreenOrientation(screenOrientation)
                        .create());

    }



}
