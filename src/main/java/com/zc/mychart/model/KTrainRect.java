/*
 * Holds a colour and a horizontal span from startX to stopX.
 */
package com.zc.mychart.model;

public class KTrainRect {

    public int color; // 涨跌显示色彩

    public float startX;
    public float stopX;

}
