/*
 * Shows the highlighted entry's time under the X axis, centred on the touch and kept within the
 * chart width. EntryData data supplies its time field; any other data is shown through toString.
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
import com.zc.mychart.model.EntryData;

/**
 * @Description:底部X轴显示的View
 */

public class MarkerViewX extends MarkerView {

    private TextView tv_content;
    private MPPointF mOffset = new MPPointF();

    public MarkerViewX(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_content = findViewById(R.id.tv_content);
    }

    public void setMarkerBg(int res, int textColor) {
        tv_content.setBackgroundResource(res);
        tv_content.setTextColor(textColor);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With no entry or no data the text is left as it was from the previous highlight.
        if (e != null && e.getData() != null) {
            if (e.getData() instanceof EntryData) {
                tv_content.setText(((EntryData) e.getData()).time);
            } else {
                tv_content.setText(e.getData().toString());
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        if (chart == null) return mOffset;
        float width = getWidth();
        float height = getHeight();

        mOffset.x = -getWidth() / 2f;
        // Places the label's bottom at the chart height minus the X axis offset, whatever the
        // touch height.
        mOffset.y = chart.getHeight() - posY - height - chart.getXAxis().getYOffset();

        // Clamp: width 100 at posX 30 would start at -20, so it moves to x 0; near the right edge
        // it is pulled back so its right side meets the chart width.
        if (mOffset.x + posX < 0) {
            mOffset.x = -posX;
        } else if (chart != null && posX + width + mOffset.x > chart.getWidth()) {
            mOffset.x = chart.getWidth() - posX - width;
        }
        return mOffset;
    }

}
