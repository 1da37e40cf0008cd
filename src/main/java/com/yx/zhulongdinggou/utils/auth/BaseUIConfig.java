/*
 * Shared base for the auth page themes: it holds the activity, its application context and the
 * PhoneNumberAuthHelper that every subclass configures, and it gives subclasses two helpers. A
 * subclass's configAuthPage, as DialogPortConfig shows, calls updateScreenSize first, so that
 * mScreenWidthDp and mScreenHeightDp match the orientation it will pass to the helper. It then
 * sizes its page from those dp values. initSwitchView builds a ready-placed text view whose size
 * comes from dp2px.
 */
package com.yx.zhulongdinggou.utils.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.yx.zhulongdinggou.constants.Constant;
import com.yx.zhulongdinggou.view.CustomXmlConfig;
import com.yx.zhulongdinggou.view.DialogBottomConfig;

/**
 * Base of the one-tap login page themes. init picks the theme by its Constant type, and
 * configAuthPage applies it to the auth helper.
 */
public abstract class BaseUIConfig {

    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;
    /**
     * Written only by updateScreenSize and 0 until it runs; the width and height here follow the
     * target orientation, not the current one.
     */
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        // updateScreenSize and dp2px read display metrics from this application context, while the
        // orientation check and the new TextView use the activity itself.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * @param type Constant.CUSTOM_XML, Constant.DIALOG_BOTTOM or Constant.DIALOG_PORT; any other
     *             value gives null
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        switch (type) {
            case Constant.CUSTOM_XML:
                return new CustomXmlConfig(activity, authHelper);
            case Constant.DIALOG_BOTTOM:
                return new DialogBottomConfig(activity, authHelper);
            case Constant.DIALOG_PORT:
                return new DialogPortConfig(activity, authHelper);
            default:
                return null;
        }
    }

    public abstract void configAuthPage();

    /**
     * Sets mScreenWidthDp and mScreenHeightDp for the orientation the auth page will have.
     * SCREEN_ORIENTATION_BEHIND takes the activity's current orientation.
     */
    protected void updateScreenSize(int authPageScreenOrientation) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Pixels divided by density, truncated: 1080 px at density 2.75 gives 392 dp.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        int heightDp = (int) (metrics.heightPixels / metrics.density);
        boolean landscape;
        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            landscape = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            // Every other value, including plain sensor or unspecified, counts as portrait.
            landscape = authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        }
        // Display metrics follow the current orientation, so the two sides are sorted and
        // reassigned: a 392 x 829 dp portrait screen gives width 829 and height 392 when the
        // target is landscape.
        int shortSide = Math.min(widthDp, heightDp);
        int longSide = Math.max(widthDp, heightDp);
        mScreenWidthDp = landscape ? longSide : shortSide;
        mScreenHeightDp = landscape ? shortSide : longSide;
    }

    /**
     * The "switch to another login method" text, centred, marginTop dp below the top of the page
     * body. Dialog themes (Constant.DIALOG_BOTTOM, Constant.DIALOG_PORT) use a smaller text.
     */
    protected View initSwitchView(int marginTop, int uiType) {
        TextView switchTV = new TextView(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, dp2px(50));
        // These rules and the margin take effect only inside a RelativeLayout parent.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.setMargins(0, dp2px(marginTop), 0, 0);
        switchTV.setText("切换到其他方式");
        switchTV.setTextColor(Color.GRAY);
        boolean dialog = uiType == Constant.DIALOG_BOTTOM || uiType == Constant.DIALOG_PORT;
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, dialog ? 13 : 15);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(params);
        return switchTV;
    }

    /**
     * Adds 0.5 before truncating so the value rounds to the nearest pixel: 50 dp at density 2.75
     * is 137.5, giving 138.
     */
    private int dp2px(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
