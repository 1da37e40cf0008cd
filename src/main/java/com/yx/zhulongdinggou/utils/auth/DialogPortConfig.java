/*
 * Sizes the dialog from the screen size in dp and places the number field and the login button at
 * fixed tenths of the dialog height.
 */
package com.yx.zhulongdinggou.utils.auth;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Centred one-tap login dialog (Constant.DIALOG_PORT): 80% of the screen width and 65% of its
 * height in dp.
 */
public class DialogPortConfig extends BaseUIConfig {

    public DialogPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Clears the XML and view configs registered on the shared helper, so custom views of
        // another theme do not show in this dialog.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only API level 26 exactly; API 27 keeps sensor portrait.
        if (Build.VERSION.SDK_INT == 26) {
            //Android 8.0 上改用 BEHIND 方向
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Must run before the size lines below, which read mScreenWidthDp and mScreenHeightDp.
        updateScreenSize(screenOrientation);
        int dialogWidth = (int) (mScreenWidthDp * 0.8f);
        int dialogHeight = (int) (mScreenHeightDp * 0.65f);
        // The number and the button sit in the upper half of the dialog, the privacy line below.
        int unit = dialogHeight / 10;
        // With a 392 x 829 dp screen the dialog is 313 x 538, unit is 53, the number field sits
        // 106 dp and the button 212 dp from the top. The orientation that updateScreenSize used is
        // passed on here, so the sizes fit the page.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#1577FE"))
                .setPrivacyState(true)
                .setCheckboxHidden(false)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setNumFieldOffsetY(unit * 2)
                .setNumberSizeDp(22)
                .setLogBtnOffsetY(unit * 4)
                .setLogBtnHeight(44)
                .setLogBtnTextSizeDp(14)
                .setLogBtnText("本机号码一键登录/注册")
                .setLogBtnMarginLeftAndRight(20)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyBefore("我已阅读并同意")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setScreenOrientation(screenOrientation)
                .create());
    }
}
