/*
 * Starts the dialer from the given context; if no installed app handles ACTION_DIAL, startActivity
 * throws ActivityNotFoundException.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yx.zhulongdinggou.constants.Constant;

/**
 * 联系客服：打开拨号界面并填好客服电话（Constant.NUMBER），由用户自己拨出，不需要通话权限。
 */
public class CustomerUtil {

    public static void customerService(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constant.NUMBER));
        context.startActivity(intent);
    }
}
