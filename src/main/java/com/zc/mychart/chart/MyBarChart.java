/*
 * Draws a secondary indicator panel under a candle chart: MACD bars with DIF/DEA lines, KDJ or RSI
 * lines, or a single trend line between fixed reference lines, on a CombinedChart with custom
 * renderers. setBarData builds the indicator series from the candle list, replaces the chart data
 * and then either rescales to keep the previous visible span and jumps to the newest candle, or
 * simply redraws. Legend labels act as value readouts: updateDataLabel rewrites each line set's
 * label with the value at one x, after every marker pass for the last visible candle and through
 * the highlight listener for a highlighted x. currentType and the indicator objects are written by
 * setBarData and read by updateDataLabel, so labels only work after a successful setBarData.
 * initView sets up axes and legend, and setLightBg/setDarkBg recolour afterwards.
 */
package com.zc.mychart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.zc.mychart.R;
import com.zc.mychart.model.BuySellSignalEntrys;
import com.zc.mychart.model.KDJEntrys;
import com.zc.mychart.model.KViewMode;
import com.zc.mychart.model.LineType;
import com.zc.mychart.model.MACDEntrys;
import com.zc.mychart.model.RSIEntrys;

import java.util.ArrayList;
import java.util.List;

/**
 * macd、rsi、kdj等副视图显示
 */
public class MyBarChart extends CombinedChart {
    /**
     * Current border, background and text colours; setColors pushes them into the chart, so
     * changing these fields alone has no visible effect.
     */
    private int lineColor;
    private int bgColor;
    private int textColor;
    /**
     * Floor for the visible x span, applied through setVisibleXRangeMinimum so pinch zoom cannot
     * show fewer than 20 candles.
     */
    private final float MIN_VISIBLE_COUNT = 20f;
    /**
     * Last known visible x span, used by calculateScale to keep the same zoom across reloads; the
     * default of 40 applies until the chart has reported a non-zero range.
     */
    private float xVisibleRange = 40f;
    private YAxis mYAxis;
    /**
     * Deliberately has no field initializer: init() assigns it while the superclass constructor
     * runs, and an initializer would run later and overwrite that value.
     */
    private MyKChart.HighLightListener lightListener;
    private KDJEntrys kdjEntrys;
    private MACDEntrys macdEntrys;
    private BuySellSignalEntrys mSignalEntries;
    private RSIEntrys rsiEntrys;
    private KViewMode mKlineMode;//看盘模式还是训练阵营模式
    private float lowX = 0f;
    private List<CandleEntry> candleEntryList = new ArrayList<>();
    /**
     * Selects which series updateDataLabel reads; it must match the data built by setBarData,
     * because labels are updated by data set position.
     */
    private LineType currentType = LineType.MACD;//默认为MACD
    /**
     * Assigned after super(...) returns, so init(), which runs inside the superclass constructor,
     * cannot use it.
     */
    private Context mContext;

    public MyBarChart(Context context) {
        super(context);
        mKlineMode = KViewMode.MODE_KLINE;
        mContext = context;
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKlineMode = KViewMode.MODE_KLINE;
        mContext = context;
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mKlineMode = KViewMode.MODE_KLINE;
        mContext = context;
    }

    /**
     * 设置白天样式
     */
    public void setLightBg() {
        lineColor = ContextCompat.getColor(mContext, R.color.mychart_gray_k_line);
        bgColor = ContextCompat.getColor(mContext, R.color.mychart_white_background);
        textColor = ContextCompat.getColor(mContext, R.color.mychart_text_gray_01);
        setColors();
    }

    /**
     * 设置夜晚样式
     *
     * @param mode 看盘模式或训练阵营模式
     */
    public void setDarkBg(KViewMode mode) {
        lineColor = ContextCompat.getColor(mContext, R.color.mychart_k_line);
        if (mode == KViewMode.MODE_KLINE) {
            bgColor = ContextCompat.getColor(mContext, R.color.mychart_background);
        } else {
            bgColor = ContextCompat.getColor(mContext, R.color.mychart_train_camp_bg);
        }
        textColor = ContextCompat.getColor(mContext, R.color.mychart_white);
        setColors();
    }

    /**
     * Reapplies the colour fields to the background, border, left axis labels and legend text.
     */
    private void setColors() {
        setBackgroundColor(bgColor);
        setBorderColor(lineColor);
        mAxisLeft.setTextColor(textColor);
        mLegend.setTextColor(textColor);
    }

    /**
     * 重写图表渲染方法
     */
    @Override
    protected void init() {
        // super.init() creates the default renderers first; they are then replaced, so this order
        // must be kept.
        super.init();
        mRenderer = new MyCombinedChartRenderer(this, mAnimator, mViewPortHandler);
        mAxisRendererLeft = new MyYAxisRender(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mLegendRenderer = new MyLegendRenderer(mViewPortHandler, mLegend);
        // Lets another chart push its highlighted x here, so this panel's legend shows values for
        // the same candle.
        lightListener = new MyKChart.HighLightListener() {
            @Override
            public void onHighLightX(int x) {
                updateDataLabel(x);
            }
        };
    }

    /**
     * 初始化图表属性
     */
    public void initView() {
        lineColor = ContextCompat.getColor(mContext, R.color.mychart_k_line);
        bgColor = ContextCompat.getColor(mContext, R.color.mychart_background);
        textColor = ContextCompat.getColor(mContext, R.color.mychart_white);
        setMinOffset(0);
        setDrawBorders(true);//是否绘制边线
        setBorderColor(lineColor);//边框颜色
        setBorderWidth(1f);
        setPinchZoom(true);//X轴Y轴同时缩放
        setScaleYEnabled(false);//是否可以缩放Y轴
        // Recomputes the y range from the visible entries while scrolling, except where setBarData
        // fixes the axis bounds.
        setAutoScaleMinMaxEnabled(true);
        setNoDataText("");//没有数据时显示的文字
        getDescription().setEnabled(false);//设置描述
        setBackgroundColor(bgColor);
        setDragDecelerationFrictionCoef(0.95f);//拖拽阻尼系数
        setDoubleTapToZoomEnabled(false);//禁止双击

        // X轴设置
        XAxis xAxis = mXAxis;
        xAxis.setDrawAxisLine(false);//是否绘制坐标轴的线
        xAxis.setDrawGridLines(false);//是否绘制网格线
        xAxis.setDrawLabels(false);//是否绘制标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //Y轴
        mYAxis = getAxisLeft();
        mYAxis.setTextSize(8f);
        // Adds no headroom above the highest value.
        mAxisLeft.setSpaceTop(0);
        mAxisLeft.setDrawAxisLine(false);
        mAxisLeft.setDrawGridLines(false);
        mAxisLeft.setTextColor(textColor);
        mAxisLeft.setLabelCount(3);
        mAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mAxisRight.setEnabled(false);
        //图例设置
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(true);
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setTextColor(textColor);
        mLegend.setXOffset(50);
    }


    /**
     * A null or empty list clears the chart and returns early, leaving currentType and the
     * previous indicator objects unchanged.
     */
    public void setBarData(LineType type, List<CandleEntry> candleEntries, boolean isNewData) {
        if (null == candleEntries || candleEntries.size() <= 0) {
            clear();
            return;
        }
        currentType = type;
        candleEntryList = candleEntries;
        // A zero range is ignored, so the earlier span (or the default 40) is kept for
        // calculateScale.
        float range = getVisibleXRange();//获取可见范围长度
        if (range != 0) {
            xVisibleRange = range;
        }
        lowX = getLowestVisibleX();
        resetTracking();

        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();

        // Limit lines and fixed bounds added for MMXH are cleared on every call, so other types go
        // back to an auto-scaled axis.
        mYAxis.removeAllLimitLines();
        mYAxis.resetAxisMaximum();
        mYAxis.resetAxisMinimum();
        switch (type) {
            case MACD:
                // Bars are drawn first so the DIF and DEA lines are painted on top of them.
                setDrawOrder(new CombinedChart.DrawOrder[]{DrawOrder.BAR/*画柱状图*/, DrawOrder.LINE});
                //生成数据
                macdEntrys = new MACDEntrys(candleEntries);
                BarData barData = generateBarData(macdEntrys.getMACDs(), macdEntrys.getBarColors(), "MACD");
                // Each legend label starts with the newest value of its series, taken from the
                // last entry.
                String dif = "DIF=" + String.format("%.2f", macdEntrys.getDIFs().get(macdEntrys.getDIFs().size() - 1).getY());
                String dea = "DEA=" + String.format("%.2f", macdEntrys.getDEAs().get(macdEntrys.getDEAs().size() - 1).getY());
                lineData.addDataSet(generateLineDataSet(macdEntrys.getDIFs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_macd_dif), dif));
                lineData.addDataSet(generateLineDataSet(macdEntrys.getDEAs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_macd_dea), dea));
                combinedData.setData(barData);
                combinedData.setData(lineData);
                break;
            case KDJ:
                setDrawOrder(new CombinedChart.DrawOrder[]{DrawOrder.LINE});
                kdjEntrys = new KDJEntrys(candleEntries);
                String kStr = "K=" + String.format("%.2f", kdjEntrys.getKs().get(kdjEntrys.getKs().size() - 1).getY());
                String dStr = "D=" + String.format("%.2f", kdjEntrys.getDs().get(kdjEntrys.getDs().size() - 1).getY());
                String jStr = "J=" + String.format("%.2f", kdjEntrys.getJs().get(kdjEntrys.getJs().size() - 1).getY());
                lineData.addDataSet(generateLineDataSet(kdjEntrys.getKs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_kdj_k), kStr));
                lineData.addDataSet(generateLineDataSet(kdjEntrys.getDs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_kdj_d), dStr));
                lineData.addDataSet(generateLineDataSet(kdjEntrys.getJs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_kdj_j), jStr));
                combinedData.setData(lineData);
                break;
            case RSI:
                setDrawOrder(new CombinedChart.DrawOrder[]{DrawOrder.LINE});
                rsiEntrys = new RSIEntrys(candleEntries);
                String r6Str = "R6=" + String.format("%.2f", rsiEntrys.getRSI6s().get(rsiEntrys.getRSI6s().size() - 1).getY());
                String r12Str = "R12=" + String.format("%.2f", rsiEntrys.getRSI12s().get(rsiEntrys.getRSI12s().size() - 1).getY());
                String r24Str = "R24=" + String.format("%.2f", rsiEntrys.getRSI24s().get(rsiEntrys.getRSI24s().size() - 1).getY());
                lineData.addDataSet(generateLineDataSet(rsiEntrys.getRSI6s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_rsi6), r6Str));
                lineData.addDataSet(generateLineDataSet(rsiEntrys.getRSI12s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_rsi12), r12Str));
                lineData.addDataSet(generateLineDataSet(rsiEntrys.getRSI24s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_rsi24), r24Str));
                combinedData.setData(lineData);
                break;
            case MMXH:
                setDrawOrder(new CombinedChart.DrawOrder[]{DrawOrder.LINE});
                mSignalEntries = new BuySellSignalEntrys(candleEntries);
                String signalLineStr = "趋势线=" + String.format("%.2f", mSignalEntries.getSignalList().get(mSignalEntries.getSignalList().size() - 1).getY());
                lineData.addDataSet(generateLineDataSet(mSignalEntries.getSignalList(), ContextCompat.getColor(mContext, R.color.mychart_k_line_rsi6), signalLineStr));
                //添加基准线
                LimitLine up = new LimitLine(3.5f);
                up.setLineColor(ContextCompat.getColor(mContext, R.color.mychart_fall_green));
                up.setLineWidth(0.5f);
                LimitLine down = new LimitLine(0.3f);
                down.setLineColor(ContextCompat.getColor(mContext, R.color.mychart_rose_red));
                down.setLineWidth(0.5f);
                LimitLine midLine = new LimitLine(1.6f);
                midLine.setLineColor(ContextCompat.getColor(mContext, R.color.mychart_dark_high_light_line));
                midLine.setLineWidth(0.5f);
                mYAxis.setAxisMaximum(4.8f);
                mYAxis.setAxisMinimum(0);
                mYAxis.addLimitLine(up);
                mYAxis.addLimitLine(down);
                mYAxis.addLimitLine(midLine);
                mYAxis.setDrawLimitLinesBehindData(true);
                // Three labels without forcing, so the library may place them on rounded values
                // within 0 to 4.8.
                mYAxis.setLabelCount(3, false);
                combinedData.setData(lineData);
                break;
            // Any other type leaves the CombinedData empty, so the panel draws nothing.
            default:
                break;
        }
        setData(combinedData);
        //X轴两端各留出半个单位
        mXAxis.setAxisMinimum(-0.5f);
        mXAxis.setAxisMaximum(candleEntries.size() - 0.5f);
        // New data resets the zoom and scrolls to the newest candle; otherwise the current
        // viewport is kept and only a redraw is requested.
        if (isNewData) {
            calculateScale();//计算缩放
            moveViewToX(getXChartMax());//移到最新X
        } else {
            invalidate(); //更新图表
        }

    }

    @Override
    public void setData(CombinedData data) {
        ((CombinedChartRenderer) mRenderer).createRenderers();
        super.setData(data);
    }

    /**
     * 计算缩放
     */
    private void calculateScale() {
        //设置最小可见长度
        setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);
        Matrix matrix = new Matrix();
        //缩放至保持之前的可见范围
        matrix.setScale(getXRange() / xVisibleRange, 1f);
        // Replaces the viewport's touch matrix with this scale without invalidating;
        // calculateOffsets then recomputes the content area.
        mViewPortHandler.refresh(matrix, this, false);//重新计算缩放
        calculateOffsets();
    }

    /**
     * 生成macd的柱状图数据
     *
     * @param barColor 柱状图颜色列表
     * @param lable    图例文字
     */
    private BarData generateBarData(List<BarEntry> entries, List<Integer> barColor, String lable) {
        // barColor supplies one colour per bar in entry order; highlighting is off for bars, so
        // only the line sets react to highlights.
        BarDataSet barDataSet = new BarDataSet(entries, lable);
        barDataSet.setColors(barColor);
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData data = new BarData();
        data.addDataSet(barDataSet);
        return data;
    }

    /**
     * 生成折线
     */
    private LineDataSet generateLineDataSet(List<Entry> entries, int color, String lable) {
        // Thin lines with no circles or value text; highlighting stays on so a highlighted x can
        // be reported.
        LineDataSet lineDataSet = new LineDataSet(entries, lable);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(0.45f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.mychart_high_light_line));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return lineDataSet;
    }


    /**
     * @return 高亮X变化时更新图例的回调
     */
    public MyKChart.HighLightListener getLightListener() {
        return lightListener;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // After each marker pass the legend is reset to the last visible candle by passing -1.
        super.drawMarkers(canvas);
        updateDataLabel(-1);
    }

    private void updateDataLabel(int x) {
        try {
            // A positive x is used as given; otherwise the last visible index is used, e.g.
            // highest visible x 99.5 rounds to 100, minus 1 gives candle 99.
            int visibleX = x > 0 ? x : Math.round(getHighestVisibleX()) - 1;
            switch (currentType) {
                case MACD:
                    // Data sets are read by position in the order setBarData added them: DIF then
                    // DEA, K/D/J, or R6/R12/R24.
                    List<ILineDataSet> macdDataSets = getLineData().getDataSets();
                    LineDataSet difsDataSet = (LineDataSet) macdDataSets.get(0);
                    LineDataSet deasDataSet = (LineDataSet) macdDataSets.get(1);
                    setDataSetLabel(difsDataSet, "DIF=" + String.format("%.2f", getDataForX(macdEntrys.getDIFs(), visibleX).getY()));
                    setDataSetLabel(deasDataSet, "DEA=" + String.format("%.2f", getDataForX(macdEntrys.getDEAs(), visibleX).getY()));
                    break;
                case KDJ:
                    List<ILineDataSet> kdjDataSets = getLineData().getDataSets();
                    LineDataSet ksDataSet = (LineDataSet) kdjDataSets.get(0);
                    LineDataSet dsDataSet = (LineDataSet) kdjDataSets.get(1);
                    LineDataSet jsDataSet = (LineDataSet) kdjDataSets.get(2);
                    setDataSetLabel(ksDataSet, "K=" + String.format("%.2f", getDataForX(kdjEntrys.getKs(), visibleX).getY()));
                    setDataSetLabel(dsDataSet, "D=" + String.format("%.2f", getDataForX(kdjEntrys.getDs(), visibleX).getY()));
                    setDataSetLabel(jsDataSet, "J=" + String.format("%.2f", getDataForX(kdjEntrys.getJs(), visibleX).getY()));
                    break;
                case RSI:
                    List<ILineDataSet> rsiDataSets = getLineData().getDataSets();
                    LineDataSet r6DataSet = (LineDataSet) rsiDataSets.get(0);
                    LineDataSet r12DataSet = (LineDataSet) rsiDataSets.get(1);
                    LineDataSet r24DataSet = (LineDataSet) rsiDataSets.get(2);
                    setDataSetLabel(r6DataSet, "R6=" + String.format("%.2f", getDataForX(rsiEntrys.getRSI6s(), visibleX).getY()));
                    setDataSetLabel(r12DataSet, "R12=" + String.format("%.2f", getDataForX(rsiEntrys.getRSI12s(), visibleX).getY()));
                    setDataSetLabel(r24DataSet, "R24=" + String.format("%.2f", getDataForX(rsiEntrys.getRSI24s(), visibleX).getY()));
                    break;
                case MMXH:
                    List<ILineDataSet> signalDataSet = getLineData().getDataSets();
                    LineDataSet iLineDataSet = (LineDataSet) signalDataSet.get(0);
                    String signalLineStr = "趋势线=" + String.format("%.2f", getDataForX(mSignalEntries.getSignalList(), visibleX).getY());
                    setDataSetLabel(iLineDataSet, signalLineStr);
                    break;
                default:
                    break;
            }
            // Makes the chart recompute its legend so the new labels show.
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 找出对应X轴的数据，没有时返回null
     */
    public Entry getDataForX(List<Entry> entries, int x) {
        for (Entry entry : entries) {
            if (entry.getX() == x)
                return entry;
        }
        return null;
    }

    /**
     * 设置label
     */
    public void setDataSetLabel(LineDataSet dataSet, String label) {
        dataSet.setLabel(label);
    }

    /**
     * Touch position at ACTION_DOWN, used as the origin for the horizontal move threshold.
     */
    PointF downPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            //防止ScrollView竞争
            case MotionEvent.ACTION_MOVE:
                // Only when zoomed in (viewport x scale above 1) and moved more than 5 px
                // horizontally does the parent stop intercepting, so the chart can pan instead of
                // the parent scrolling.
                if (getScaleX() > 1 && Math.abs(event.getX() - downPoint.x) > 5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Every event is still passed to the chart's own touch handling.
        return super.onTouchEvent(event);
    }
}
