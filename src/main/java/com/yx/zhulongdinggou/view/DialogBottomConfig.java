/*
 * Sets up a bottom-dialog variant of the one-tap phone login page. configAuthPage clears earlier
 * registrations, chooses the orientation, measures the screen, and derives the dialog height and
 * vertical offsets from the screen height so the layout scales with the device. A custom switch
 * view is added that quits the login page when clicked.
 */
package com.yx.zhulongdinggou.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.utils.auth.BaseUIConfig;

public class DialogBottomConfig extends BaseUIConfig {

    /**
     * The constructor casts the activity, so any Activity passed in must be a BaseActivity or a
     * ClassCastException is thrown.
     */
    private BaseActivity mBaseActivity;

    public DialogBottomConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        super(activity, mAuthHelper);
        mBaseActivity = (BaseActivity) activity;
    }
    @Override
    public void configAuthPage() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int sdkInt = Build.VERSION.SDK_INT;
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (sdkInt == 26) {
            //Android 8.0 上改用 BEHIND 方向
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // mScreenHeightDp is read right after updateScreenSize runs with the chosen orientation.
        updateScreenSize(screenOrientation);
        // The dialog takes 60% of the screen height, and integer casts and division truncate. For
        // example, 800 dp gives dialogHeight 480, authSloganOffsetY 430 and unit 43.
        int dialogHeight = (int) (mScreenHeightDp * 0.6f);
        int authSloganOffsetY = dialogHeight - 50;

        int unit = authSloganOffsetY / 10;
        // With unit 43, the switch view gets offset 258 (unit * 6). Clicking it only quits the
        // login page.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(unit * 6, 4))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAuthHelper.quitLoginPage();
                    }
                }).build());
        // With unit 43, the number field sits at 133 (unit + 90) and the login button at 187 (unit
        // * 4 + 15). The number stays above the button only while unit exceeds 25.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()

                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#1577FE"))
                .setPrivacyState(true)
                .setCheckboxHidden(false)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNumFieldOffsetY(unit + 90)
                .setNumberSizeDp(22)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setLogBtnOffsetY(unit * 4 + 15)
                .setLogBtnHeight(44)
                .setLogBtnTextSizeDp(14)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnMarginLeftAndRight(30)
                .setLogBtnBackgroundPath("btn_red_login_selector")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyBefore("我已阅读并同意")
                .setDialogHeight(dialogHeight)
                .setDialogBottom(true)
                .setScreenOrientation(screenOrientation)
                .create());
    }


}
