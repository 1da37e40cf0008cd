/*
 * Adding 0.5 before the int cast rounds to nearest: 3 dp at density 2.75 is 8.25, plus 0.5 is
 * 8.75, truncated to 8.
 */
package com.yx.zhulongdinggou.utils;

import android.content.res.Resources;

public class AppUtils {

    /**
     * dp 转 px（按系统屏幕密度，四舍五入）。
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
