/*
 * Draws each scatter point as a filled square sized by the data set, then overlays the label text
 * given at construction, centred on the point in a fixed colour at 24 px.
 */
package com.zc.mychart.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 自定义散点图
 */
public class CustomScatterShapeRenderer implements IShapeRenderer {
    public String drawText;

    public CustomScatterShapeRenderer(String text) {
        drawText = text;
    }

    @Override
    public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float
            posY, Paint renderPaint) {
        float shapeHalf = dataSet.getScatterShapeSize() / 2f;
        c.drawRect(posX - shapeHalf, posY - shapeHalf, posX + shapeHalf, posY + shapeHalf,  renderPaint);

        renderPaint.setColor(Color.parseColor("#FC7A34"));
        renderPaint.setAntiAlias(true);
        renderPaint.setTextSize(24);

        Paint.FontMetrics fm = renderPaint.getFontMetrics();
        // Half of ascent height minus descent is the shift from the point to the baseline that
        // centres the glyphs vertically; with ascent -20 and descent 6 the baseline sits 7 below
        // posY.
        float textMiddle = (Math.abs(fm.ascent) - fm.descent) / 2;
        float textWidth = renderPaint.measureText(drawText);
        c.drawText(drawText, posX - textWidth / 2f, posY + textMiddle, renderPaint);
    }
}
