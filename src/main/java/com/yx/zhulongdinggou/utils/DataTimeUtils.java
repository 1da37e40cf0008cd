/*
 * Formats in the device's default time zone with a new formatter on every call, so threads share
 * no formatter state; seconds from the server need multiplying by 1000 first.
 */
package com.yx.zhulongdinggou.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataTimeUtils {

    /**
     * 毫秒时间戳 -> "yyyy-MM-dd HH:mm"。
     */
    public static String formatYHDHMTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
