// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Each point is drawn by the data set's shape renderer; sets without one are skipped. */
public class ScatterChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected ScatterDataProvider mChart;

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public ScatterData getChartData() {
        return mChart.getScatterData();
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) {
            return;
        }
        for (IScatterDataSet set : data.getDataSets()) {
            if (set.getShapeRenderer() == null) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pt = new float[]{e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBounds(pt[0], pt[1])) {
                    continue;
                }
                // The shape renderer may change the paint, so it is reset for every point.
                mRenderPaint.setStyle(Paint.Style.FILL);
                // Every point takes the set's first colour in this stub; MPAndroidChart uses
                // getColor(i) for each entry.
                mRenderPaint.setColor(set.getColor());
                set.getShapeRenderer().renderShape(c, set, mViewPortHandler, pt[0], pt[1], mRenderPaint);
            }
        }
    }
}
