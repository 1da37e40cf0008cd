/*
 * The number formatters share one private helper, which builds a DecimalFormat with US symbols and
 * HALF_UP and formats the double's decimal string. The date methods build a new SimpleDateFormat
 * on each call, in the device's default time zone, and the duration methods use integer division.
 */
package com.zc.mychart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 数字与时间的显示格式。数字一律四舍五入；小数点固定为 "."，千分位固定为 ","。
 */
public class FormatUtil {

    /**
     * 两位小数，带千分位，例如 1234.5 -> "1,234.50"。图表 Y 轴标签会去掉 "," 后再解析回数字。
     */
    public static String formatDouble2(double v) {
        return format(v, "#,##0.00");
    }

    /**
     * 四位小数，例如 2 -> "2.0000"。
     */
    public static String formatDouble4(double v) {
        return format(v, "0.0000");
    }

    /**
     * 金额：带千分位，最多两位小数，去掉末尾的 0，例如 0 -> "0"，1234.5 -> "1,234.5"，12.345 -> "12.35"。
     */
    public static String formatMoney(double v) {
        // # digits drop trailing zeros, so 2.10 shows as "2.1" and 2.001 as "2".
        return format(v, "#,##0.##");
    }

    /**
     * 一位小数，例如 2.25 -> "2.3"。
     */
    public static String formatNumberForOne(double v) {
        return format(v, "0.0");
    }

    /**
     * 跟单金额：一万及以上以 "万" 为单位，例如 12345 -> "1.23万"，其余两位小数，例如 88 -> "88.00"。
     */
    public static String formatFollowMoney(double v) {
        if (Math.abs(v) >= 10000) {
            // Negative amounts use the same cut: -12345 gives "-1.23万".
            return format(v / 10000, "0.00") + "万";
        }
        return format(v, "0.00");
    }

    /**
     * 毫秒时间戳 -> "yyyy-MM-dd"。
     */
    public static String getDataYMDFromTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 秒级 unix 时间戳 -> "MM-dd HH:mm"，例如 05-11 14:35。
     */
    public static String getDataMDHMFromTimestamp(long unixSeconds) {
        // Seconds are multiplied by 1000L to give the milliseconds Date expects.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(unixSeconds * 1000L));
    }

    /**
     * 两个秒级 unix 时间戳之间的用时，例如 "2天3小时"、"3小时5分钟"、"5分钟"、"30秒"。
     */
    public static String dateToStamp(String startUnix, String endUnix) {
        // abs makes the argument order irrelevant, and non-numeric text throws
        // NumberFormatException. For 97500 seconds, days is 1 and hours is 3, giving "1天3小时". The
        // largest unit present picks the branch, the next unit follows it, and smaller units are
        // dropped.
        long seconds = Math.abs(Long.parseLong(endUnix) - Long.parseLong(startUnix));
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        } else if (minutes > 0) {
            return minutes + "分钟";
        }
        // Under a minute the raw seconds are shown, so equal timestamps give "0秒".
        return seconds + "秒";
    }

    /**
     * 毫秒时间戳距现在多久：一分钟内 "刚刚"，一小时内 "N分钟前"，一天内 "N小时前"，更早为 "MM-dd HH:mm"。
     */
    public static String getTimeStateNew(String millis) {
        long time = Long.parseLong(millis);
        // A time in the future gives a negative diff and so returns "刚刚".
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Integer division truncates: 119999 ms gives "1分钟前".
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒时长 -> {时, 分, 秒}，各两位，例如 3725000 -> {"01", "02", "05"}。
     */
    public static String[] secondToTimeByHHS(long millis) {
        // Sub-second parts are dropped and hours are not capped at 24: 90000000 ms gives {"25",
        // "00", "00"}.
        long seconds = millis / 1000;
        return new String[]{
                String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds % 3600 / 60),
                String.format(Locale.US, "%02d", seconds % 60)};
    }

    private static String format(double v, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(new BigDecimal(Double.toString(v)));
    }
}
