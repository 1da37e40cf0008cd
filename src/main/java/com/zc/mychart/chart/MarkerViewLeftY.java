/*
 * Labels the highlighted Y value, multiplied by the shared MyLineChart.mWeight and formatted by
 * FormatUtil, at the chart's left edge, vertically centred on the touch and kept inside the chart.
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
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

public class MarkerViewLeftY extends MarkerView {

    private TextView tv_content;
    private MPPointF mOffset = new MPPointF();

    public MarkerViewLeftY(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_content = findViewById(R.id.tv_content);
    }

    public void setMarkerBg(int res, int textColor) {
        tv_content.setBackgroundResource(res);
        tv_content.setTextColor(textColor);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Y is scaled by the static weight at draw time, so a change to MyLineChart.mWeight shows
        // on the next highlight.
        tv_content.setText(FormatUtil.formatDouble2(ArithUtil.mul(e.getY(), MyLineChart.mWeight)));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        if (chart == null) return mOffset;
        float height = getHeight();

        // Always flush left; only the vertical position varies, and it is clamped so the label
        // never extends above the chart top or below its bottom.
        mOffset.x = -posX;
        mOffset.y = -height / 2;

        if (mOffset.y + posY < 0) {
            mOffset.y = -posY;
        } else if (chart != null && posY + height + mOffset.y > chart.getHeight()) {
            mOffset.y = chart.getHeight() - posY - height;
        }
        return mOffset;
    }

}
