/*
 * Adds no behaviour: the viewport handler and the legend are passed unchanged to LegendRenderer,
 * which draws the entries.
 */
package com.zc.mychart.chart;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 图例渲染（指标名称及数值）
 */
public class MyLegendRenderer extends LegendRenderer {
    public MyLegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler, legend);
    }
}
