// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Straight lines between the entries (NaN values break the line), optional fill below and circles. */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public LineData getChartData() {
        return mChart.getLineData();
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        int count = visibleCount(set);
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);

        // Entries are always joined by straight segments in this stub, whatever the set's
        // LineDataSet.Mode; MPAndroidChart also draws cubic, horizontal-bezier and stepped lines.
        Path line = new Path();
        boolean penDown = false;
        float firstX = 0f;
        float lastX = 0f;
        for (int i = 0; i < count; i++) {
            if (Float.isNaN(pts[i * 2 + 1])) {
                penDown = false;
                continue;
            }
            if (!penDown) {
                if (line.isEmpty()) {
                    firstX = pts[i * 2];
                }
                line.moveTo(pts[i * 2], pts[i * 2 + 1]);
                penDown = true;
            } else {
                line.lineTo(pts[i * 2], pts[i * 2 + 1]);
            }
            lastX = pts[i * 2];
        }
        if (line.isEmpty()) {
            return;
        }

        Drawable fill = set.getFillDrawable();
        // Only a fill drawable is used here; MPAndroidChart also fills with the set's fill colour
        // when no drawable is set.
        if (set.isDrawFilledEnabled() && fill != null) {
            Path fillPath = new Path(line);
            fillPath.lineTo(lastX, mViewPortHandler.contentBottom());
            fillPath.lineTo(firstX, mViewPortHandler.contentBottom());
            fillPath.close();
            int save = c.save();
            c.clipPath(fillPath);
            fill.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            fill.draw(c);
            c.restoreToCount(save);
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(line, mRenderPaint);

        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                if (!Float.isNaN(pts[i * 2 + 1])) {
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], set.getCircleRadius(), mRenderPaint);
                }
            }
        }
    }
}
