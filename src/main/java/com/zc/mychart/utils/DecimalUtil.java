/*
 * Both methods work on the decimal string of the double; div keeps trailing zeros and never uses
 * an exponent, because it returns toPlainString.
 */
package com.zc.mychart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图表用的小数工具：div 返回固定小数位的文本（用于百分比标签），round 返回数值。
 */
public class DecimalUtil {

    /**
     * 除法，保留 scale 位小数（四舍五入）并按该位数输出，例如 div(100, 100, 2) = "1.00"。
     */
    public static String div(double v1, double v2, int scale) {
        // A zero divisor throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 四舍五入保留 scale 位小数。
     */
    public static double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
