/*
 * Draws a price line chart on MPAndroidChart's LineChart, swapping in custom axis renderers and a
 * custom touch listener. It shows a filled price line, one circle on the last valid point, NaN
 * placeholders for empty slots and, for one-minute data, a running average line. initView must run
 * before any data is set, because it creates the paints and marker views that setColors and
 * setMinMax use. setLineData splits the raw entries into data sets and fixes the left axis
 * symmetrically around a middle value, with percentages on the right. It then zooms and scrolls so
 * the last valid point is in view. The static time type and weight are shared with MyYAxisRender,
 * which reads them while drawing labels.
 */
package com.zc.mychart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.zc.mychart.R;
import com.zc.mychart.model.EntryData;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.KTimeType;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.DecimalUtil;
import com.zc.mychart.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MyLineChart extends LineChart {

    private int lineColor;
    private int avgColor;
    private int chartLineColor;
    private int bgColor;
    private int textColor;
    private int bgMarker;
    private int markerTextColor;
    private int chartFillColor;

    /**
     * Static, so every chart instance and MyYAxisRender see the same value; setLineData overwrites
     * it, and generateLineData adds the average set only when it is MIN1.
     */
    public static KTimeType mKTimeType = KTimeType.MIN1;
    /**
     * Multiplier MyYAxisRender applies to every non-percentage label; the default 1.0 leaves
     * labels unchanged.
     */
    public static double mWeight = 1.0;
    /**
     * Number of x units that fill the view at the default zoom; setLineData sets it to the entry
     * count for MIN1, 300 for MINI7 and 180 for MINI10, and any other type keeps the previous
     * value.
     */
    private int MIN_VISIBLE_RANGE = 110;

    private int mLabelCount = 3;

    private Context mContext;
    private List<Entry> mEntries = new ArrayList<>();
    private GoodsAllBean mGroupBean;
    /**
     * Larger of the distances from the middle value to the max and to the min, set by setMinMax.
     */
    private double mDiff;
    /**
     * Fraction of mDiff added as margin above the top and below the bottom of the left axis.
     */
    private double OFFSET = 0.1;
    private int multiple = 5;
    public boolean onPopPause;

    private Paint paint;
    private Paint paintShape;

    //x轴显示日期
    private MarkerViewX markerViewX;
    //左边等比显示数据
    private MarkerViewLeftY markerViewLeftY;
    //右边百分比显示数据
    private MarkerViewRightY markerViewRightY;

    private boolean isFirstInit;

    /**
     * Reused buffers, cleared at the start of every generateLineDataSets call and refilled from
     * the new values.
     */
    List<Entry> validEntries = new ArrayList<>();
    List<Entry> averageEntries = new ArrayList<>();
    List<Entry> emptyEntries = new ArrayList<>();
    List<Entry> copyCircleEntries = new ArrayList<>();
    List<Entry> disableEntries = new ArrayList<>();


    private Canvas canvas;
    /**
     * initView lowers these defaults, setting minValue to 2 and resetNumber to 6.
     */
    private float minValue = 8;
    private float nodeRadius = 8;
    private float resetNumber = 18f;
    private float oneTapRange = 0.1f;
    private float offset = 6;
    /**
     * X and y of the last entry with a non-zero, non-NaN y; calculateScale scrolls relative to the
     * x. They keep their old values when a call finds no valid entry.
     */
    private float mLastValidX;
    private float mLastValidY;
    private float x;
    private float y;

    /**
     * LineChart's constructor runs init() before the assignment below, so the overridden init must
     * not rely on mContext.
     */
    public MyLineChart(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    protected void init() {
        super.init();
        Log.e("art", "init");
        // The X renderer takes the left transformer because the price and copy sets depend on the
        // left axis.
        mXAxisRenderer = new MyXAxisRender(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new MyYAxisRender(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new MyYAxisRender(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        //将默认的触摸监听类替换成自己的触摸监听类
        mChartTouchListener = new MyBarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    /**
     * Needs initView to have run first, since setColors recolours the paints and marker views it
     * creates; initView ends by calling this.
     */
    public void setLightBg() {
        initLightBg();
        setColors();
    }

    private void initLightBg() {
        lineColor = ContextCompat.getColor(mContext, R.color.mychart_gray_k_line);
        avgColor = ContextCompat.getColor(mContext, R.color.mychart_avg_line);
        bgColor = ContextCompat.getColor(mContext, R.color.mychart_white_background);
        textColor = ContextCompat.getColor(mContext, R.color.mychart_text_main);
        chartLineColor = ContextCompat.getColor(mContext, R.color.mychart_line);
        // Holds a drawable resource id, not a colour, resolved with getDrawable wherever the fill
        // is applied.
        chartFillColor = R.drawable.bg_dotted_tile;
        bgMarker = R.drawable.k_marker_border_gray;
        markerTextColor = ContextCompat.getColor(mContext, R.color.mychart_black);
    }

    public void setDarkBg() {
        initDarkbg();
        setColors();
    }

    private void initDarkbg() {
        lineColor = ContextCompat.getColor(mContext, R.color.mychart_k_line);
        avgColor = ContextCompat.getColor(mContext, R.color.mychart_avg_line);
        bgColor = ContextCompat.getColor(mContext, R.color.mychart_background);
        textColor = ContextCompat.getColor(mContext, R.color.mychart_white);
        chartLineColor = ContextCompat.getColor(mContext, R.color.mychart_bg_k_line);
        chartFillColor = R.drawable.k_line_fill;
        bgMarker = R.drawable.k_marker_border;
        markerTextColor = ContextCompat.getColor(mContext, R.color.mychart_text_gray);
    }

    /**
     * Pushes the current palette to the view, axes, paints and markers, then recolours the price
     * set if data is present. Any exception while recolouring is printed, not thrown.
     */
    private void setColors() {
        setBackgroundColor(bgColor);
        setBorderColor(lineColor);

        mXAxis.setGridColor(lineColor);
        mAxisLeft.setGridColor(lineColor);

        mXAxis.setTextColor(textColor);
        mAxisLeft.setTextColor(textColor);
        mAxisRight.setTextColor(textColor);

        paint.setColor(chartLineColor);
        paintShape.setColor(chartLineColor);
        // An alpha of 105 out of 255 makes the shape paint translucent.
        paintShape.setAlpha(105);

        markerViewX.setMarkerBg(bgMarker, markerTextColor);
        markerViewLeftY.setMarkerBg(bgMarker, markerTextColor);
        markerViewRightY.setMarkerBg(bgMarker, markerTextColor);

        try {
            LineData data = getData();
            if (data != null && data.getDataSetCount() != 0) {
                // Index 0 is the valid price set, because generateLineData always adds it first.
                LineDataSet set1 = (LineDataSet) data.getDataSets().get(0);
                set1.setColor(chartLineColor);
                set1.setFillDrawable(ContextCompat.getDrawable(mContext, chartFillColor));
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time setup called after construction and before data is supplied. Paints are created
     * only if missing, but each call builds new marker views, and dragging and both scale
     * directions start disabled.
     */
    public void initView() {
        Log.e("art", "initView");
        minValue = 2;
        resetNumber = 6f;

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (paintShape == null) {
            paintShape = new Paint();
            paintShape.setAntiAlias(true);
        }

        // No minimum offset, so the content area reaches the view's edges.
        setMinOffset(0f);
        setDrawBorders(false);
        setBorderColor(lineColor);
        setBorderWidth(0.5f);
        setScaleYEnabled(false);
        setNoDataText("");
        getDescription().setEnabled(false);
        setBackgroundColor(bgColor);
        setDragDecelerationFrictionCoef(0.95f);
        setDoubleTapToZoomEnabled(false);
        setPinchZoom(true);
        setDragEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        this.setAutoScaleMinMaxEnabled(true);
        // The three markers share one layout and are drawn together in drawMarkers for the same
        // highlighted entry.
        markerViewX = new MarkerViewX(mContext, R.layout.view_marker);
        markerViewLeftY = new MarkerViewLeftY(mContext, R.layout.view_marker);
        markerViewRightY = new MarkerViewRightY(mContext, R.layout.view_marker);

        markerViewX.setChartView(this);
        markerViewLeftY.setChartView(this);
        markerViewRightY.setChartView(this);

        markerViewX.setMarkerBg(bgMarker, markerTextColor);
        markerViewLeftY.setMarkerBg(bgMarker, markerTextColor);
        markerViewRightY.setMarkerBg(bgMarker, markerTextColor);

        //startXAxis
        mXAxis.setTextSize(9f);
        mXAxis.setDrawAxisLine(false);
        mXAxis.setDrawGridLines(true);
        mXAxis.setGridColor(lineColor);
        mXAxis.setTextColor(textColor);
        mXAxis.setLabelCount(mLabelCount);
        mXAxis.setAvoidFirstLastClipping(true);
        mXAxis.setGranularityEnabled(true);
        mXAxis.setYOffset(10f);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //设置x轴的刻度数字
        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated and matched against the x of the entries in
                // mEntries, which holds the values left after leading empty points are removed,
                // so labels follow each entry's own x rather than its list position.
                int index = (int) value;
                for (Entry entry : mEntries) {
                    if (entry != null && (int) entry.getX() == index) {
                        try {
                            EntryData data = (EntryData) entry.getData();
                            if (data != null) {
                                return data.time;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return "";
            }
        });
        //endXAxis

        //左Y轴
        //startYAxisLeft
        mAxisLeft.setDrawAxisLine(false);
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(lineColor);
        mAxisLeft.setTextColor(textColor);
        // Forcing exactly three labels over the fixed range from setMinMax puts them at min,
        // middle and max. With a 96.7 to 103.3 range they land at 96.7, 100 and 103.3, so the
        // middle label is the middle value.
        mAxisLeft.setLabelCount(mLabelCount, true);
        //InsideChart 表示坐标系内，OutsideChart 表示坐标系外
        mAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //修改坐标轴的值
        mAxisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return FormatUtil.formatDouble2(value);
            }
        });
        //左Y轴
        //endYAxisLeft

        //右Y轴
        //startYAxisRight
        mAxisRight.setDrawAxisLine(false);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(textColor);
        mAxisRight.setLabelCount(mLabelCount, true);
        mAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mAxisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Zero gets a fixed string; other values go through DecimalUtil.div with scale 2
                // and gain a percent sign.
                if (value == 0) {
                    return "0.00%";
                } else {
                    return DecimalUtil.div(value, 1.0, 2) + "%";
                }
            }
        });
        //右Y轴
        //endYAxisRight

        mLegend.setEnabled(false);

        // Runs last so the paints and markers created above receive the palette.
        setLightBg();
    }

    /**
     * Stores the group even when values is empty, and a null or empty list clears the chart.
     * Otherwise it sets the axis ranges, time type and visible range before building the data,
     * then zooms through calculateScale. The values list is changed in place by
     * generateLineDataSets.
     */
    public void setLineData(List<Entry> values, double mMA, double mMaxValue, double mMinValue, KTimeType timeType, GoodsAllBean group, boolean isTracking) {
        this.mGroupBean = group;
        if (values != null && values.size() > 0) {
            setMinMax(mMA, mMaxValue, mMinValue);
            this.mKTimeType = timeType;
            // For MIN1 the whole series fits on screen with zoom off; with 240 entries,
            // MIN_VISIBLE_RANGE becomes 240.
            if (timeType == KTimeType.MIN1) {
                MIN_VISIBLE_RANGE = values.size();
                setScaleXEnabled(false);
            } else if (mKTimeType == KTimeType.MINI7) {
                MIN_VISIBLE_RANGE = 300;
                setScaleXEnabled(true);
            } else if (mKTimeType == KTimeType.MINI10) {
                MIN_VISIBLE_RANGE = 180;
                setScaleXEnabled(true);
            }
            this.setData(generateLineData(values));
            resetTracking();
            calculateScale();
        } else {
            this.clear();
        }
    }

    /**
     * Refreshes ranges and data like setLineData but leaves the time type, visible range and
     * current zoom and scroll untouched, then just redraws.
     */
    public void setLineDataNoTracking(List<Entry> values, double mMA, double mMaxValue, double mMinValue) {
        if (values != null && values.size() > 0) {
            setMinMax(mMA, mMaxValue, mMinValue);
            this.setData(generateLineData(values));
            calculateInvalidate();
        } else {
            this.clear();
        }
    }

    public void calculateInvalidate() {
        invalidate();
    }

    /**
     * Zooms so MIN_VISIBLE_RANGE x units fill the view. With an x range of 600 and a visible range
     * of 300, the scale is 2, so half the data shows.
     */
    public void calculateScale() {
        float xRange = getXRange();
        setVisibleXRangeMinimum(MIN_VISIBLE_RANGE);
        //控制x轴显示刻度的数量  只有设置了setGranularityEnabled(true)时才生效
        if (mGroupBean != null && (mGroupBean.pro_code.contains("CAD") || mGroupBean.pro_code.contains("S"))) {
            mXAxis.setGranularity(MIN_VISIBLE_RANGE / 2);
        } else {
            mXAxis.setGranularity(MIN_VISIBLE_RANGE / 3);
        }
        float scale = xRange / MIN_VISIBLE_RANGE;
        Matrix _matrix = new Matrix();
        _matrix.setScale(scale, 1f);
        // The new matrix replaces any zoom the user applied, and offsets are recalculated for it.
        mViewPortHandler.refresh(_matrix, this, false);
        calculateOffsets();
        // Stopping deceleration cancels any fling still running, which would otherwise move the
        // view away from the position set below.
        if (this.mChartTouchListener instanceof BarLineChartTouchListener) {
            ((BarLineChartTouchListener) mChartTouchListener).stopDeceleration();
        }
        //移动到最后一个有效点附近
        moveViewToX(mLastValidX - MIN_VISIBLE_RANGE + 50f);
    }

    /**
     * If any input is zero the axes keep their previous ranges. Example: middle 100, max 103, min
     * 98 gives distances 3 and 2, so mDiff is 3. The left axis runs from 96.7 to 103.3 and the
     * right from -3.3% to +3.3%, both symmetric around the middle.
     */
    private void setMinMax(double mMA, double mMaxValue, double mMinValue) {
        if (mMA == 0 || mMaxValue == 0 || mMinValue == 0) {
            return;
        }
        double mDiffMax = Math.abs(mMaxValue - mMA);
        double mDiffMin = Math.abs(mMinValue - mMA);
        mDiff = mDiffMax > mDiffMin ? mDiffMax : mDiffMin;

        markerViewRightY.setMidValue(mMA);

        double leftMaxValue = mMA + mDiff + mDiff * OFFSET;
        double leftMinValue = mMA - mDiff - mDiff * OFFSET;
        mAxisLeft.setAxisMaximum((float) leftMaxValue);
        mAxisLeft.setAxisMinimum((float) leftMinValue);

        double rightMaxValue = (leftMaxValue - mMA) * 100 / mMA;
        double rightMinValue = (leftMinValue - mMA) * 100 / mMA;
        mAxisRight.setAxisMaximum((float) rightMaxValue);
        mAxisRight.setAxisMinimum((float) rightMinValue);
    }

    /**
     * @param values 原始数据
     */
    private LineData generateLineData(List<Entry> values) {
        LineData d = new LineData();
        LineDataSet[] sets = generateLineDataSets(values);
        LineDataSet setValid = sets[0];
        setValid.setColor(chartLineColor);
        setValid.setLineWidth(1f);
        setValid.setDrawFilled(true);
        setValid.setFillDrawable(ContextCompat.getDrawable(mContext, chartFillColor));
        setValid.setDrawCircles(false);
        setValid.setDrawCircleHole(false);
        setValid.setDrawValues(false);
        setValid.setHighlightEnabled(true);
        setValid.setHighLightColor(ContextCompat.getColor(mContext, R.color.mychart_high_light_line));
        setValid.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Holds just the last valid entry, drawn as a 2f circle that marks the latest price.
        LineDataSet setCopy = sets[1];
        setCopy.setLineWidth(1f);
        setCopy.setDrawCircles(true);
        setCopy.setDrawCircleHole(false);
        setCopy.setCircleRadius(2f);
        setCopy.setCircleColor(chartLineColor);
        setCopy.setDrawValues(false);
        setCopy.setHighlightEnabled(false);
        setCopy.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Its entries keep their x values with NaN y, so the data's x extent reaches the empty
        // slots.
        LineDataSet setEmpty = sets[2];
        setEmpty.setDrawValues(false);

        LineDataSet setAvg = sets[3];
        setAvg.setColor(avgColor);
        setAvg.setLineWidth(1f);
        setAvg.setDrawFilled(false);
        setAvg.setDrawCircles(false);
        setAvg.setDrawCircleHole(false);
        setAvg.setDrawValues(false);
        setAvg.setHighlightEnabled(false);

        d.addDataSet(setValid);
        d.addDataSet(setCopy);
        d.addDataSet(setEmpty);
        if (mKTimeType == KTimeType.MIN1) {
            d.addDataSet(setAvg);
        }
        return d;
    }

    private void clearEntriesCache() {
        validEntries.clear();
        averageEntries.clear();
        emptyEntries.clear();
        copyCircleEntries.clear();
        disableEntries.clear();
    }

    /**
     * @param values 原始数据
     */
    private LineDataSet[] generateLineDataSets(List<Entry> values) {
        int vaildNumber = 0;
        float vaildTotalNumber = 0;
        float avgValue;
        LineDataSet[] sets = new LineDataSet[4];
        clearEntriesCache();
        Entry entry;
        Entry copyEntry;
        int index = values.size();
        for (int i = 0; i < values.size(); i++) {
            entry = values.get(i);
            if (entry != null) {
                if (entry.getY() != 0 && !Float.isNaN(entry.getY())) {
                    //有效数据点，同时累计均价
                    validEntries.add(entry);
                    index = i;
                    vaildNumber++;
                    vaildTotalNumber += entry.getY();
                    // Running mean of the valid prices so far: y values 10, 12 and 14 give
                    // averages 10, 11 and 12.
                    avgValue = (float) ArithUtil.div(vaildTotalNumber, vaildNumber);
                    averageEntries.add(new Entry(entry.getX(), avgValue, entry.getData()));
                } else {
                    if (i > index) {
                        //最后一个有效点之后的空数据点
                        emptyEntries.add(new Entry(entry.getX(), Float.NaN));
                    } else {
                        //第一个有效点之前的0数据点,去除，不显示
                        disableEntries.add(entry);
                    }
                }
            }
        }
        //负责画最后一个有效面积的点
        if (!validEntries.isEmpty()) {
            copyEntry = validEntries.get(validEntries.size() - 1);
            copyCircleEntries.add(copyEntry);

            mLastValidX = copyEntry.getX();
            mLastValidY = copyEntry.getY();
        }

        sets[0] = new LineDataSet(validEntries, "");
        sets[1] = new LineDataSet(copyCircleEntries, "");
        sets[2] = new LineDataSet(emptyEntries, "");
        sets[3] = new LineDataSet(averageEntries, "");
        // Removes the dropped leading entries from the caller's list, then keeps a copy for the
        // x-axis label lookup.
        values.removeAll(disableEntries);
        mEntries.clear();
        mEntries.addAll(values);
        return sets;
    }

    /**
     * 虚线值
     */
    private void addLimitLine(float value) {
        mAxisRight.removeAllLimitLines();
        String strValue = value == (int) value ? (int) value + "" : value + "";
        strValue += "";
        LimitLine ll = new LimitLine(value, strValue);
        ll.setLineWidth(1f);
        ll.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_rose_red));
        ll.setLineColor(ContextCompat.getColor(mContext, R.color.mychart_rose_red));
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll.setTextSize(10f);
        mAxisRight.addLimitLine(ll);
    }

    public void setOnPopPause(boolean pause) {
        this.onPopPause = pause;
    }

    private void drawNode() {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(chartLineColor);
            paint.setAntiAlias(true);
        }
        canvas.drawCircle(x, y, minValue, paint);
        invalidate();
    }

    /**
     * After the library's own marker pass, draws all three markers at the first highlight. It
     * returns early when markers are off or nothing is highlighted.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        super.drawMarkers(canvas);
        this.canvas = canvas;
        if (markerViewX == null || markerViewLeftY == null || markerViewRightY == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        // draw the marker for the first highlight only
        Highlight highlight = mIndicesToHighlight[0];
        IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(mIndicesToHighlight[0]);
        int entryIndex = set.getEntryIndex(e);
        // Entries past the animated fraction are not drawn yet; with 200 entries and phaseX 0.5,
        // any index above 100 gets no marker.
        if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) {
            return;
        }
        float[] pos = getMarkerPosition(highlight);
        // check bounds
        if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
            return;
        }
        markerViewX.refreshContent(e, highlight);
        markerViewLeftY.refreshContent(e, highlight);
        markerViewRightY.refreshContent(e, highlight);
        markerViewX.draw(canvas, pos[0], pos[1]);
        markerViewLeftY.draw(canvas, pos[0], pos[1]);
        markerViewRightY.draw(canvas, pos[0], pos[1]);
    }

    /**
     * Touch-down position, used to measure horizontal travel in later move events.
     */
    PointF downPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = evt.getX();
                downPoint.y = evt.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the view's scaleX exceeds 1 and the finger has moved more than 2 px
                // horizontally, the parent is asked not to intercept the rest of the gesture.
                // Every event still goes to the chart.
                if (getScaleX() > 1 && Math.abs(evt.getX() - downPoint.x) > 2) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onTouchEvent(evt);
    }
}
