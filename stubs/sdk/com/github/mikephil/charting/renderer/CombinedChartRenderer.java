// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the parts of combined data with one sub-renderer per entry of the chart's draw order, in
 * that order. createRenderers() must be called again after the draw order changes.
 */
public class CombinedChartRenderer extends DataRenderer {
    protected List<BarLineScatterCandleBubbleRenderer> mRenderers = new ArrayList<>();
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        createRenderers();
    }

    public void createRenderers() {
        mRenderers.clear();
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    mRenderers.add(new CandleStickChartRenderer(mChart, mAnimator, mViewPortHandler));
                    break;
                case SCATTER:
                    mRenderers.add(new ScatterChartRenderer(mChart, mAnimator, mViewPortHandler));
                    break;
                // Bubble data is never drawn in this stub, unlike MPAndroidChart, which adds a
                // BubbleChartRenderer for BUBBLE.
                default:
                    break;
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    /** Each sub-renderer gets the highlights whose data index is the position of its data in the combined data. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CombinedData data = mChart.getCombinedData();
        if (data == null) {
            return;
        }
        for (BarLineScatterCandleBubbleRenderer renderer : mRenderers) {
            int dataIndex = data.getAllData().indexOf(renderer.getChartData());
            List<Highlight> own = new ArrayList<>();
            for (Highlight h : indices) {
                if (dataIndex >= 0 && h.getDataIndex() == dataIndex) {
                    own.add(h);
                }
            }
            renderer.drawHighlighted(c, own.toArray(new Highlight[0]));
        }
    }
}
