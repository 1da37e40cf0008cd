/*
 * Makes the status bar transparent and lets content draw beneath it, then moves a toolbar's
 * content down by the status bar height so the bar does not cover it. setStatusBar sets up the
 * window first; setToolbarHeight then runs once for each toolbar.
 */
package com.yx.zhulongdinggou.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容画到透明的状态栏下面，标题栏再用 setToolbarHeight 让出状态栏的高度。
 */
public class ToolbarUtils {

    /**
     * @param isDarkFont   状态栏文字/图标用深色（浅色背景时）
     * @param isFullScreen 隐藏状态栏
     */
    public static void setStatusBar(Activity activity, boolean isDarkFont, boolean isFullScreen) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark icons need API 23, so on older devices the flag is left out and the icons stay
        // light.
        if (isDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The translucent flag would override the transparent color set below, so it is cleared
        // before the window is told to draw the bar background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (isFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 给标题栏加上状态栏的高度（顶部留白），使其内容不被状态栏遮住。
     */
    public static void setToolbarHeight(Activity activity, View toolbar) {
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // Only a fixed pixel height grows; MATCH_PARENT and WRAP_CONTENT are negative and stay as
        // they are, leaving the padding alone to make room. Each call adds the height again, so
        // calling twice doubles it.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            toolbar.setLayoutParams(lp);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the system dimension is missing, in which case neither height nor
        // padding changes.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
