/*
 * Wraps android.util.Log behind the isShowingLog switch and splits long debug messages into
 * 2000-character pieces.
 */
package com.yx.zhulongdinggou.utils;

import android.util.Log;

public class LogUtil {
    private static final int LOG_MAXLENGTH = 2000;
    public static boolean isShowingLog = true;

    public static void i(String tag, String msg) {
        if (isShowingLog)
            Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isShowingLog)
            Log.e(tag, msg);
    }

    public static void d(String msg) {
        d("LOGGER", msg);
    }

    public static void d(String tag, String msg) { // 信息太长,分段打印
        //因为String的length是字符数量不是字节数量所以为了防止中文字符过多，
        //  最大打印长度按2000字符数计算
        if (isShowingLog) {
            // Full chunks are logged under tag plus their index, the rest under the plain tag:
            // 4500 chars log tag0 (0-2000), tag1 (2000-4000), then tag (4000-4500). After 100 full
            // chunks the loop stops, so text past 200,000 characters is not printed; a null msg
            // throws.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.d(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.d(tag, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }
}
