// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Bars from 0 to the value, 0.85 x-units wide; bar i uses colour i of the set. */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    /**
     * The width is fixed here, while MPAndroidChart takes it from the BarData (0.85 by default,
     * changeable with setBarWidth).
     */
    private static final float BAR_WIDTH = 0.85f;
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public BarData getChartData() {
        return mChart.getBarData();
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        // Sets that are not visible are drawn too, whereas MPAndroidChart skips them.
        for (IBarDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] rect = new float[]{e.getX() - BAR_WIDTH / 2f, e.getY() * mAnimator.getPhaseY(), e.getX() + BAR_WIDTH / 2f, 0f};
                trans.pointValuesToPixel(rect);
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(rect[0], Math.min(rect[1], rect[3]), rect[2], Math.max(rect[1], rect[3]), mRenderPaint);
            }
        }
    }
}
