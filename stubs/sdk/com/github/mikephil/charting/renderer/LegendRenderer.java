// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** Builds the legend from the data set labels and draws it as one row of line marks and labels. */
public class LegendRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected Legend mLegend;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        this.mViewPortHandler = viewPortHandler;
        this.mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The form is drawn as a stroked line, while MPAndroidChart's legend draws square forms
        // unless another form is set.
        mLegendFormPaint.setStyle(Paint.Style.STROKE);
        mLegendFormPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
    }

    /** One legend entry per data set with a non-empty label, in the set's first colour. */
    public void computeLegend(ChartData<?> data) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label != null && !label.isEmpty()) {
                labels.add(label);
                colors.add(set.getColor());
            }
        }
        mLegend.setEntries(labels, colors);
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float formSize = Utils.convertDpToPixel(8f);
        float formToTextSpace = Utils.convertDpToPixel(5f);
        float entrySpace = Utils.convertDpToPixel(6f);
        float labelHeight = Utils.calcTextHeight(mLegendLabelPaint, "ABC");

        // The row always starts at the top left of the content and never wraps, as no alignment or
        // wrap setting is read; MPAndroidChart places the legend below the chart by default and
        // wraps it only when word wrap is enabled.
        float x = mViewPortHandler.contentLeft() + mLegend.getXOffset();
        float y = mViewPortHandler.contentTop() + mLegend.getYOffset() + labelHeight;
        List<String> labels = mLegend.getLabels();
        for (int i = 0; i < labels.size(); i++) {
            mLegendFormPaint.setColor(mLegend.getColors().get(i));
            c.drawLine(x, y - labelHeight / 2f, x + formSize, y - labelHeight / 2f, mLegendFormPaint);
            x += formSize + formToTextSpace;
            c.drawText(labels.get(i), x, y, mLegendLabelPaint);
            x += Utils.calcTextWidth(mLegendLabelPaint, labels.get(i)) + entrySpace;
        }
    }
}
