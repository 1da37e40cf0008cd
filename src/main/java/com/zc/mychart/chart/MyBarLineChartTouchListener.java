/*
 * Adds no behaviour: the constructor passes the chart, the touch matrix and the drag trigger
 * distance unchanged to BarLineChartTouchListener.
 */
package com.zc.mychart.chart;

import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

/**
 * K线图和分时图的触摸监听（拖动、缩放、惯性滑动、点击高亮）
 */
public class MyBarLineChartTouchListener extends BarLineChartTouchListener {
    public MyBarLineChartTouchListener(BarLineChartBase chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }
}
