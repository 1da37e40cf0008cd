/*
 * Shows the highlighted entry's Y value rounded to two places, pinned to the chart's left or right
 * edge and vertically centred on the touch. MPAndroidChart calls refreshContent first, then adds
 * the returned offset to the touch position when drawing.
 */
package com.zc.mychart.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zc.mychart.R;
import com.zc.mychart.utils.ArithUtil;

/**
 * @Description:K线左侧标志View
 */

public class KMarkerViewLeftY extends MarkerView {

    private TextView tv_content;
    private MPPointF mOffset = new MPPointF();

    public KMarkerViewLeftY(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_content = findViewById(R.id.tv_content);
    }

    public void setMarkerBg(int res, int textColor) {
        tv_content.setBackgroundResource(res);
        tv_content.setTextColor(textColor);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tv_content.setText(String.valueOf(ArithUtil.round(e.getY(), 2)));//保留两位

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        if (chart == null) return mOffset;
        float width = getWidth();
        float height = getHeight();

        // A touch in the left half (integer half width) puts the label at x 0; otherwise its right
        // edge meets the chart width.
        if (posX <= chart.getWidth() / 2) {
            mOffset.x = -posX;
        } else {
            mOffset.x = chart.getWidth() - posX - width;
        }
        mOffset.y = -height / 2;

        // With height 40 at posY 10 the top would be -10, so it is pinned to 0; the bottom is
        // likewise kept within the chart height.
        if (mOffset.y + posY < 0) {
            mOffset.y = -posY;
        } else if (posY + height + mOffset.y > chart.getHeight()) {
            mOffset.y = chart.getHeight() - posY - height;
        }
        return mOffset;
    }

}
