/*
 * Draws Y-axis labels itself instead of using the library's default. Commas are stripped, labels
 * are clamped inside the content area, and each non-percentage label is multiplied by
 * MyLineChart.mWeight and reformatted. For MIN1 every label is drawn; for other types labels
 * containing "%" are skipped, so the right axis shows none.
 */
package com.zc.mychart.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zc.mychart.model.KTimeType;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

public class MyYAxisRender extends YAxisRenderer {
    public MyYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < mYAxis.mEntryCount; i++) {

            String text = mYAxis.getFormattedLabel(i);

            // Removing grouping commas lets Double.parseDouble read the label below.
            if(text.contains(",")){
                text = text.replace(",","");
            }


            // Returning ends the loop, so only the top label is skipped.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                return;
            }

            int textHeight = Utils.calcTextHeight(mAxisLabelPaint, text);
            float y = positions[i * 2 + 1] + offset;
            //标签超出内容区域上下边界时收回到区域内
            if (y - textHeight < mViewPortHandler.contentTop()) {
                y = mViewPortHandler.contentTop() + 2.5f * offset + 3;
            } else if (y + textHeight / 2 > mViewPortHandler.contentBottom()) {
                y = mViewPortHandler.contentBottom() - 3;
            }
            if (MyLineChart.mKTimeType == KTimeType.MIN1) {
                if (!text.contains("%")) {
                    // With a weight of 2, a label of 1.5 becomes 3 before formatting.
                    text = FormatUtil.formatDouble2(ArithUtil.mul(Double.parseDouble(text), MyLineChart.mWeight));
                }
                c.drawText(text, fixedPosition, y, mAxisLabelPaint);
            } else {
                if (!text.contains("%")) {
                    text = FormatUtil.formatDouble2(ArithUtil.mul(Double.parseDouble(text), MyLineChart.mWeight));
                    c.drawText(text, fixedPosition, y, mAxisLabelPaint);
                }
            }

        }
    }
}
