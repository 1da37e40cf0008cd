/*
 * Adds no behaviour: the viewport handler, X axis and transformer go unchanged to XAxisRenderer,
 * which draws the labels and grid lines.
 */
package com.zc.mychart.chart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X轴渲染，K线图和分时图共用
 */
public class MyXAxisRender extends XAxisRenderer {
    public MyXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
