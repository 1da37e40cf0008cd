/*
 * Fills a panel with the time, open, close, high, low, change and percent change of a highlighted
 * candle, and places it against the chart edge opposite the touch. Callers set colours through the
 * three setters, then call the three-argument refreshContent with the previous close, since both
 * change values depend on it; the inherited two-argument refreshContent fills none of these text
 * views.
 */
package com.zc.mychart.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zc.mychart.R;
import com.zc.mychart.model.EntryData;
import com.zc.mychart.utils.ArithUtil;

/**
 * @Description:显示K线选中具体数据对话框
 */

public class KMarkerViewRightY extends MarkerView {
    private MPPointF mOffset = new MPPointF();
    private View rl_border;
    private TextView tv_time;
    private TextView tv_open;
    private TextView tv_close;
    private TextView tv_high;
    private TextView tv_low;
    private TextView tv_change;
    private TextView tv_change_profit;
    private TextView tv_open_text;
    private TextView tv_close_text;
    private TextView tv_high_text;
    private TextView tv_low_text;
    private TextView tv_change_text;
    private TextView tv_change_profit_text;
    /**
     * Kept to resolve the rise and fall colours during refreshContent.
     */
    private Context mContext;

    public KMarkerViewRightY(Context context, int layoutResource) {
        super(context, layoutResource);
        this.mContext = context;
        rl_border = findViewById(R.id.rl_border);
        tv_time = findViewById(R.id.tv_time);
        tv_open = findViewById(R.id.tv_open);
        tv_close = findViewById(R.id.tv_close);
        tv_high = findViewById(R.id.tv_high);
        tv_low = findViewById(R.id.tv_low);
        tv_change = findViewById(R.id.tv_change);
        tv_change_profit = findViewById(R.id.tv_change_profit);
        tv_open_text = findViewById(R.id.tv_open_text);
        tv_close_text = findViewById(R.id.tv_close_text);
        tv_high_text = findViewById(R.id.tv_high_text);
        tv_low_text = findViewById(R.id.tv_low_text);
        tv_change_text = findViewById(R.id.tv_change_text);
        tv_change_profit_text = findViewById(R.id.tv_change_profit_text);
    }

    /**
     * Takes a colour value, not a resource id, because it goes to setBackgroundColor.
     */
    public void setMarkerBg(int res) {
        rl_border.setBackgroundColor(res);
    }

    public void setTitleColor(int color) {
        tv_time.setTextColor(color);
        tv_open_text.setTextColor(color);
        tv_close_text.setTextColor(color);
        tv_high_text.setTextColor(color);
        tv_low_text.setTextColor(color);
        tv_change_text.setTextColor(color);
        tv_change_profit_text.setTextColor(color);
    }

    /**
     * Only open and close get this colour; high and low are left unchanged here.
     */
    public void setContentColor(int color) {
        tv_open.setTextColor(color);
        tv_close.setTextColor(color);
    }

    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight, float preClose) {
        // Requires a CandleEntry whose data is a non-null EntryData; any other entry type fails
        // the cast.
        CandleEntry candleEntry = (CandleEntry) e;

        //时间
        String time = ((EntryData) candleEntry.getData()).time;
        // A null or empty time hides the row instead of showing a blank line.
        if (TextUtils.isEmpty(time)) {
            tv_time.setVisibility(GONE);
        } else {
            tv_time.setVisibility(VISIBLE);
            tv_time.setText(time);
        }

        //开盘价 收盘价 最高价 最低价
        tv_open.setText(candleEntry.getOpen() + "");
        tv_close.setText(candleEntry.getClose() + "");
        tv_high.setText(candleEntry.getHigh() + "");
        tv_low.setText(candleEntry.getLow() + "");

        //涨跌额
        int color = ContextCompat.getColor(mContext, R.color.mychart_fall_green);
        // The colour follows close minus open, so a flat candle counts as rising: open 10, close
        // 10.5 gives 0.5 and rose red.
        float change = candleEntry.getClose() - candleEntry.getOpen();
        if (change >= 0) {
            color = ContextCompat.getColor(mContext, R.color.mychart_rose_red);
        }

        tv_change.setTextColor(color);//涨跌颜色
        tv_change_profit.setTextColor(color);//涨跌幅颜色

        // The amount shown is close minus preClose, not close minus open.
        String valueFour = ArithUtil.formatFourDigit(ArithUtil.subFloat(candleEntry.getClose(), preClose));
        tv_change.setText(valueFour);//变化

        // The formatted difference is parsed back, scaled by 100 and divided by preClose to two
        // places: difference 0.5 with preClose 10 gives 5, followed by a percent sign.
        tv_change_profit.setText(ArithUtil.div(Double.valueOf(valueFour) * 100, preClose, 2) + "%");//涨跌幅

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        if (chart == null) return mOffset;
        float width = getWidth();

        // Opposite of the touch: a touch in the left half (integer half width) puts the panel
        // flush right, a touch in the right half puts it at x 0.
        if (posX <= chart.getWidth() / 2) {
            mOffset.x = chart.getWidth() - posX - width;
        } else {
            mOffset.x = -posX;
        }
        // The top is always pinned to the chart's top edge.
        mOffset.y = -posY;

        return mOffset;
    }
}
