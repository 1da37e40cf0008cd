/*
 * Checks installation by asking PackageManager for a fixed package name: any PackageInfo means
 * installed, NameNotFoundException means not. On Android 11 and later a package hidden by
 * package-visibility rules also raises NameNotFoundException, so it reads as not installed.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断支付宝、微信是否已安装。
 */
public class InstallUtils {

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
