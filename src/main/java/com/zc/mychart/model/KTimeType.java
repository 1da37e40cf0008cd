/*
 * Enumerates the candle time periods the charts work with.
 */
package com.zc.mychart.model;

// k线类型
public enum KTimeType {
    MIN1,
    MIN_1,
    MIN5,
    MIN15,
    MIN30,
    HOUR,
    HOUR4,
    DAY,
    MINI7,
    MINI10
}
