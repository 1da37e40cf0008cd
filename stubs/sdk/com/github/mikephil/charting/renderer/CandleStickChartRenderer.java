// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Candles: a shadow line from low to high and a body from open to close, 0.8 x-units wide. */
public class CandleStickChartRenderer extends BarLineScatterCandleBubbleRenderer {
    /**
     * The bar space is fixed at 0.1 x-units per side in this stub, unlike MPAndroidChart, where
     * CandleDataSet.setBarSpace changes it (0.1 by default).
     */
    private static final float BAR_SPACE = 0.1f;
    protected CandleDataProvider mChart;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public CandleData getChartData() {
        return mChart.getCandleData();
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) {
            return;
        }
        for (ICandleDataSet set : data.getDataSets()) {
            drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ICandleDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        int count = visibleCount(set);
        for (int i = 0; i < count; i++) {
            CandleEntry e = set.getEntryForIndex(i);
            float x = e.getX();
            float[] shadow = new float[]{x, e.getHigh() * phaseY, x, e.getLow() * phaseY};
            float[] body = new float[]{x - 0.5f + BAR_SPACE, e.getOpen() * phaseY, x + 0.5f - BAR_SPACE, e.getClose() * phaseY};
            trans.pointValuesToPixel(shadow);
            trans.pointValuesToPixel(body);
            if (!mViewPortHandler.isInBoundsX(shadow[0])) {
                continue;
            }

            int color;
            Paint.Style style;
            if (e.getClose() > e.getOpen()) {
                color = set.getIncreasingColor();
                style = set.getIncreasingPaintStyle();
            } else if (e.getClose() < e.getOpen()) {
                color = set.getDecreasingColor();
                style = set.getDecreasingPaintStyle();
            } else {
                color = set.getNeutralColor();
                style = Paint.Style.STROKE;
            }

            mRenderPaint.setStrokeWidth(set.getShadowWidth());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getShadowColorSameAsCandle() ? color : set.getColor());
            c.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mRenderPaint);

            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(style);
            if (e.getClose() == e.getOpen()) {
                c.drawLine(body[0], body[1], body[2], body[3], mRenderPaint);
            } else {
                c.drawRect(body[0], Math.min(body[1], body[3]), body[2], Math.max(body[1], body[3]), mRenderPaint);
            }
        }
    }
}
