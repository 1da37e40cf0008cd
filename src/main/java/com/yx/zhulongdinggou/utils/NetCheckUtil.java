/*
 * Reports whether the system connectivity service has an active network that is connected or still
 * connecting.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检测
 */

public class NetCheckUtil {
    /**
     * 检查手机是否有网络
     *
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

}
