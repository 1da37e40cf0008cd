/*
 * The translate, scale, fling and gesture-end callbacks all copy the source chart's touch matrix
 * to every target chart. Taps, double taps and long presses are not passed on. The source matrix
 * is read again at each call, so the targets follow the latest pan and zoom.
 */
package com.zc.mychart.chart;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * 图表联动：源图表平移、缩放、惯性滑动后，把它的触摸矩阵同步到目标图表
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    private MyKChart srcChart;
    private Chart[] dstCharts;

    public CoupleChartGestureListener(MyKChart srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncCharts();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    /**
     * 同步源图表的缩放和位置到目标图表
     */
    private void syncCharts() {
        for (Chart dstChart : dstCharts) {
            // Each target gets the source touch matrix through its own viewport handler; passing
            // true makes refresh invalidate the target so it redraws at once. An empty array does
            // nothing.
            dstChart.getViewPortHandler().refresh(srcChart.getViewPortHandler().getMatrixTouch(), dstChart, true);
        }
    }
}
