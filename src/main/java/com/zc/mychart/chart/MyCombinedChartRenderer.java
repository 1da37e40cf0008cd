/*
 * Adds no behaviour of its own: the chart, animator and viewport handler go unchanged to
 * CombinedChartRenderer, which creates the sub-renderers.
 */
package com.zc.mychart.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 副图渲染，按绘制顺序生成柱状图和折线的渲染器
 */
public class MyCombinedChartRenderer extends CombinedChartRenderer {
    public MyCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
