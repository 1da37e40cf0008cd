/*
 * Every method turns its double or float operands into BigDecimal through Double.toString or
 * Float.toString, works on that decimal form, and converts back. The result is therefore the
 * nearest binary value to the decimal answer. NaN or infinite inputs make the BigDecimal
 * constructor throw NumberFormatException.
 */
package com.zc.mychart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 精确的浮点数运算工具类：加减乘除都经过 BigDecimal，避免 double 的二进制误差（例如 0.1 + 0.2）。
 */
public class ArithUtil {

    // 除法默认精度
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal, so 0.1 becomes exactly 0.1 rather than its
        // binary expansion: add(0.1, 0.2) returns 0.3, where plain addition gives
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 两个 float 相减，按 float 的十进制写法计算，例如 2.55f - 2.5f 得到 0.05f。
     */
    public static float subFloat(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 除法，保留 10 位小数，四舍五入。
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 除法，保留 scale 位小数，四舍五入，例如 div(2, 3, 2) = 0.67。
     */
    public static double div(double v1, double v2, int scale) {
        // A zero divisor throws ArithmeticException. HALF_UP rounds halves away from zero, so
        // div(-1, 8, 2) = -0.13.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留 scale 位小数，例如 round(2.345, 2) = 2.35。
     */
    public static double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 固定两位小数，例如 3 -> "3.00"，-1.005 -> "-1.01"。
     */
    public static String format(double v) {
        return format(v, "0.00");
    }

    /**
     * 固定四位小数，例如 0.05 -> "0.0500"。
     */
    public static String formatFourDigit(double v) {
        return format(v, "0.0000");
    }

    private static String format(double v, String pattern) {
        // Locale.US symbols fix the decimal point as "." whatever the device locale. Formatting
        // the BigDecimal lets HALF_UP act on the written digits, so 2.675 gives "2.68".
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(new BigDecimal(Double.toString(v)));
    }
}
