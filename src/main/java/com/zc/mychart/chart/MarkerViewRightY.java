/*
 * Shows, at the chart's right edge, how far the highlighted Y lies from a mid value set by
 * setMidValue, as a percentage, and only while MyLineChart.mKTimeType is MIN1. The label is
 * vertically centred on the touch and clamped to the chart height.
 */
package com.zc.mychart.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zc.mychart.R;
import com.zc.mychart.model.KTimeType;
import com.zc.mychart.utils.DecimalUtil;

/**
 * @Description:右侧Y轴显示相对中间值涨跌幅的View
 */

public class MarkerViewRightY extends MarkerView {

    private TextView tv_content;
    private MPPointF mOffset = new MPPointF();
    /**
     * Reference for the percentage; stays 0 until setMidValue is called.
     */
    private double mMid;

    public MarkerViewRightY(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_content = findViewById(R.id.tv_content);
    }

    public void setMarkerBg(int res, int textColor) {
        tv_content.setBackgroundResource(res);
        tv_content.setTextColor(textColor);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Example: Y 10.2 with mid 10 gives 0.2 times 100 divided by 10, about 2, with two
        // decimals.
        String content = DecimalUtil.div((e.getY() - mMid) * 100, mMid, 2) + "%";
        double diff = e.getY() - mMid;
        // An exact match replaces the computed text with a fixed 0.00%.
        if (diff == 0d) {
            content = "0.00%";
        }

        // For other time types the text is set empty, so only the label's background shows.
        if (MyLineChart.mKTimeType == KTimeType.MIN1) {
            tv_content.setText(content);
        } else {
            tv_content.setText("");
        }

        super.refreshContent(e, highlight);
    }

    public void setMidValue(double midValue) {
        mMid = midValue;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        if (chart == null) return mOffset;
        float width = getWidth();
        float height = getHeight();

        mOffset.x = chart.getWidth() - posX - width;
        mOffset.y = -height / 2;

        if (mOffset.y + posY < 0) {
            mOffset.y = -posY;
        } else if (posY + height + mOffset.y > chart.getHeight()) {
            mOffset.y = chart.getHeight() - posY - height;
        }

        return mOffset;
    }

}
