/*
 * Hosts a candlestick chart, an indicator bar chart and a line chart in one inflated layout, and
 * polls for data on a timer. Radio groups choose the period and the indicator lines. Choosing a
 * period restarts the timer, and each tick asks MyChartListener for data for the current
 * mTimeType. Results come back through one cached MyChartCallBack and are applied only if their
 * period still matches mTimeType. Candle lists are cached per period in kMap, so switching
 * indicators redraws from the cache instead of fetching again. Callers must run init before
 * setLightBg, onResume or the data setters, because those use the views that init looks up.
 */
package com.zc.mychart.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.zc.mychart.R;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.KTimeType;
import com.zc.mychart.model.KViewMode;
import com.zc.mychart.model.LineType;
import com.zc.mychart.utils.MyTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * k线/分时 控件布局
 */
public class MyKView extends RelativeLayout {
    private MyKChart mKChart;
    private MyBarChart mBarChart;
    private MyLineChart mLineChart;

    private View rl_parent;
    private View rl_loading;
    private RadioGroup rg_time_type;
    private RadioGroup rg_k_type;
    private RadioGroup rg_bar_type;

    /**
     * Holds the last candle list per period; it is filled by setKData and refreshKData and read
     * when an indicator radio changes, so get may return null for a period not yet loaded.
     */
    private Map<KTimeType, List<CandleEntry>> kMap = new HashMap<>();
    private Context mContext;
    private MyChartListener myChartListener;
    private MyTimer myTimer;

    public MyKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout is inflated with attachToRoot true, so this view is the parent of the
        // layout's views and mRootView is this view.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.k_view, this, true);
    }

    private View mRootView;

    /**
     * The order matters: findViews must run first, because setListeners, initView and setOffset
     * all use the chart and radio references it sets.
     */
    public void init(MyChartListener myChartListener, KViewMode kMode) {
        this.myChartListener = myChartListener;
        mKlineMode = kMode;

        findViews();
        setListeners();
        initView();

        setOffset();

        // Only moves the starting period; nothing is fetched until onResume starts the timer.
        if (mKlineMode == KViewMode.MODE_TRAIN) {
            mTimeType = KTimeType.MIN15;
        }
    }

    public void onResume() {
        startTimer();
    }

    public void onPause() {
        stopTimer();
    }

    /**
     * 白色背景
     */
    private int radioTopBgColor;
    private int radioBottomBgColor;
    private int bgColor;
    private int textColor;
    private int radioTextColor;
    private int lineColor;
    private int rightBorder;
    private List<Entry> min1Entries;
    /**
     * Only fills in fields and repaints existing views, so it needs init to have run first or the
     * view fields are still null.
     */
    public void setLightBg() {
        isLight = true;
        radioTopBgColor = ContextCompat.getColor(mContext, R.color.mychart_white);
        radioBottomBgColor = ContextCompat.getColor(mContext, R.color.mychart_white_background);
        bgColor = ContextCompat.getColor(mContext, R.color.mychart_white_background);
        textColor = ContextCompat.getColor(mContext, R.color.mychart_text_main);
        // Unlike the colour fields around it, this and rightBorder keep resource ids rather than
        // resolved colour ints.
        radioTextColor = R.drawable.text_color_red_gray_selector;
        lineColor = ContextCompat.getColor(mContext, R.color.mychart_gray_k_line);
        rightBorder = R.drawable.border_gray_k_line;
        setColors();
        mLineChart.setLightBg();
        mKChart.setLightBg();
        mBarChart.setLightBg();
    }

    /**
     * 设置背景色
     */
    private void setColors() {
        rl_parent.setBackgroundColor(bgColor);
        rg_k_type.setBackgroundColor(bgColor);
        rg_bar_type.setBackgroundColor(bgColor);
        rl_loading.setBackgroundColor(bgColor);
        rg_time_type.setBackgroundColor(radioTopBgColor);
    }

    private void findViews() {
        mKChart = (MyKChart) mRootView.findViewById(R.id.mKChart);
        mBarChart = (MyBarChart) mRootView.findViewById(R.id.mBarChart);
        mLineChart = (MyLineChart) mRootView.findViewById(R.id.mLineChart);

        rl_parent = mRootView.findViewById(R.id.rl_parent);
        rl_loading = mRootView.findViewById(R.id.rl_loading);
        rg_time_type = (RadioGroup) mRootView.findViewById(R.id.rg_time_type);
        rg_k_type = (RadioGroup) mRootView.findViewById(R.id.rg_k_type);
        rg_bar_type = (RadioGroup) mRootView.findViewById(R.id.rg_bar_type);
    }

    private void setListeners() {
        rg_time_type.setOnCheckedChangeListener(getCheckedChangeListener());
        rg_k_type.setOnCheckedChangeListener(getCheckedChangeListener());
        rg_bar_type.setOnCheckedChangeListener(getCheckedChangeListener());

        // Makes the bar chart mirror the candle chart's selection by passing it the same
        // Highlight, so both charts mark the same index.
        mKChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mBarChart.highlightValues(new Highlight[]{h});
            }

            @Override
            public void onNothingSelected() {
                mBarChart.highlightValues(new Highlight[]{null});
            }
        });
    }

    private void initView() {
        mBarChart.initView();
        mKChart.initView();
        mLineChart.initView();

        // 将副图赋值给K线图，以便于在点击时知道对应关系
        mKChart.setMyBarChart(mBarChart);
        mKChart.setOnHighLightListener(mBarChart.getLightListener());

        // K线图的手势同步到副图，以便于让图表能够联动
        mKChart.setOnChartGestureListener(new CoupleChartGestureListener(mKChart, new Chart[]{mBarChart}));
        // Every touch on the bar chart is sent to the candle chart and reported as handled, so
        // scrolling and selection are driven from the candle chart alone.
        mBarChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将该点击事件交给K线图
                mKChart.dispatchTouchEvent(event);
                return true;
            }

        });

        mLineChart.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mLinearChartToucher = false;
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mLinearChartToucher = true;
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Lines up the left edges of the candle and bar plots: whichever chart has the smaller left
     * offset gets the gap as extra left offset in dp. For example, lineLeft 60px and barLeft 40px
     * give the bar chart extra offset equal to 20px converted to dp.
     */
    private void setOffset() {
        float lineLeft = mKChart.getViewPortHandler().offsetLeft();
        float barLeft = mBarChart.getViewPortHandler().offsetLeft();
        float lineRight = mKChart.getViewPortHandler().offsetRight();
        float barRight = mBarChart.getViewPortHandler().offsetRight();

        float offsetLeft, offsetRight;
        if (barLeft < lineLeft) {
            // k线图有偏移
            offsetLeft = Utils.convertPixelsToDp(lineLeft - barLeft);
            mBarChart.setExtraLeftOffset(offsetLeft);
        } else {
            offsetLeft = Utils.convertPixelsToDp(barLeft - lineLeft);
            mKChart.setExtraLeftOffset(offsetLeft);
        }

        if (barRight < lineRight) {
            // k线图有偏移
            offsetRight = Utils.convertPixelsToDp(lineRight);
            mBarChart.setExtraRightOffset(offsetRight);
        } else {
            offsetRight = Utils.convertPixelsToDp(barRight);
            mKChart.setExtraRightOffset(offsetRight);
        }
    }

    /**
     * Milliseconds between timer ticks; 30000 applies until a period radio sets its own value
     * through showChart.
     */
    private long mCountDownInterval = 30000l;
    private boolean mLinearChartToucher = false;

    /**
     * Writes a static field on MyLineChart, so the value is shared by every MyLineChart instance,
     * not just this view's.
     */
    public void setUnitWeight(double unitWeight) {
        MyLineChart.mWeight = unitWeight;
    }

    public void setProGroupBean(GoodsAllBean groupBean) {
        this.mGroupBean = groupBean;
    }

    /**
     * 开启定时刷新数据
     */
    private void startTimer() {
        // Stopping first ensures only one timer is ever polling, so repeated period changes or
        // onResume calls never stack requests.
        stopTimer();
        // The total length is Long.MAX_VALUE; each onTick asks for data for whatever mTimeType is
        // at that moment, so a later period change affects the next request.
        myTimer = new MyTimer(Long.MAX_VALUE, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (myChartListener != null)
                    myChartListener.getKLineData(mTimeType, getCallBack());
            }
        };
        myTimer.start();
    }

    /**
     * 关闭定时刷新数据
     */
    private void stopTimer() {
        if (myTimer != null) {
            myTimer.finishTimer();
            myTimer = null;
        }
    }

    private MyChartCallBack myChartCallBack;

    /**
     * One callback is created lazily and reused, so every request, whatever its period, reports
     * through the same object.
     */
    private MyChartCallBack getCallBack() {
        if (myChartCallBack == null)
            myChartCallBack = new MyChartCallBack() {
                @Override
                public void onSuccess(List<Entry> list, double close, double high, double low, KTimeType type) {
                    setLineData(list, close, high, low, type);
                }

                @Override
                public void onSuccess(List<CandleEntry> list, KTimeType type) {
                    setKData(list, type);
                }

                @Override
                public void onFailed(KTimeType type) {
                    // A failure for MIN1 resets the line chart with a null list; for any other
                    // period a null list goes to the candle path, where it is also stored under
                    // that period in kMap. Both paths hide the loading overlay.
                    if (type == KTimeType.MIN1)
                        setLineData(null, 0, 0, 0, type);
                    else
                        setKData(null, type);
                }
            };
        return myChartCallBack;
    }

    private GoodsAllBean mGroupBean;

    private RadioGroup.OnCheckedChangeListener changeListener;

    /**
     * One listener serves all three radio groups, told apart by checked id. Period ids restart
     * polling with a new interval; indicator ids only redraw from kMap.
     */
    private RadioGroup.OnCheckedChangeListener getCheckedChangeListener() {
        if (changeListener == null) {
            changeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_1_min) {
                        // Each period has its own refresh interval, e.g. 20 * 2000 gives 40000 ms
                        // for the line chart and 4 * 60 * 1000 gives 240000 ms for 5-minute
                        // candles.
                        showChart(KTimeType.MIN1, 20 * 2000L);
                    } else if (checkedId == R.id.rb_1_min_k) {
                        showChart(KTimeType.MIN_1, 50 * 1000L);
                    } else if (checkedId == R.id.rb_5_min) {
                        showChart(KTimeType.MIN5, 4 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_15_min) {
                        showChart(KTimeType.MIN15, 13 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_30_min) {
                        showChart(KTimeType.MIN30, 25 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_60_min) {
                        showChart(KTimeType.HOUR, 50 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_hour_4) {
                        showChart(KTimeType.HOUR4, 180 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_day) {
                        showChart(KTimeType.DAY, 1200 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_sma) {
                        checkKRadio(LineType.SMA);
                    } else if (checkedId == R.id.rb_ema) {
                        checkKRadio(LineType.EMA);
                    } else if (checkedId == R.id.rb_boll) {
                        checkKRadio(LineType.BOLL);
                    } else if (checkedId == R.id.rb_macd) {
                        checkBarRadio(LineType.MACD);
                    } else if (checkedId == R.id.rb_kdj) {
                        checkBarRadio(LineType.KDJ);
                    } else if (checkedId == R.id.rb_rsi) {
                        checkBarRadio(LineType.RSI);
                    } else if (checkedId == R.id.rb_mmxh) {
                        checkBarRadio(LineType.MMXH);
                    } else if (checkedId == R.id.rb_hjgd) {
                        checkKRadio(LineType.HJGD);
                    }
                }
            };
        }
        return changeListener;
    }

    /**
     * 设置分时线数据
     * @param list  数据源
     * @param close 收盘值
     * @param high  最高值
     * @param low   最低值
     * @param type  数据所属周期
     */

    private void setLineData(List<Entry> list, double close, double high, double low, KTimeType type) {
        // Results whose period no longer matches mTimeType are dropped, so a slow reply for an
        // older period cannot overwrite the current chart.
        if (mTimeType == type) {
            showLineChart();
            mLineChart.setLineData(list, close, high, low, mTimeType, mGroupBean, true);
            cancelLoading();
        }
    }

    /**
     * 设置分时线数据（不重置）
     * @param list  所有数据
     * @param close 规则见{@link #setLineData(List, double, double, double, KTimeType)}
     * @param high  规则见{@link #setLineData(List, double, double, double, KTimeType)}
     * @param low   规则见{@link #setLineData(List, double, double, double, KTimeType)}
     * @param type  数据所属周期
     */
    public void setLineDataNoReset(List<Entry> list, double close, double high, double low, KTimeType type) {
        // Same as setLineData except that false, not true, is passed as the last argument to
        // MyLineChart.setLineData.
        if (mTimeType == type) {
            showLineChart();
            mLineChart.setLineData(list, close, high, low, mTimeType, mGroupBean, false);
            cancelLoading();
        }
    }


    /**
     * The indicator lines drawn on the candle chart; it stays set across period changes and is
     * reapplied to every new candle list.
     */
    private LineType mKlineType = LineType.SMA;
    /**
     * The indicator drawn on the bar chart, applied the same way as mKlineType.
     */
    private LineType mBarLineType = LineType.MACD;

    /**
     * 设置K线数据
     * @param list 数据源
     * @param type 展示类型
     */
    private void setKData(List<CandleEntry> list, KTimeType type) {
        // Switching to candles hides the line chart; the list is cached before drawing so a later
        // indicator change can redraw it.
        if (type == mTimeType) {
            hideLineChart();
            kMap.put(mTimeType, list);
            mKChart.setCandleData(mKlineType, list, true);
            mBarChart.setBarData(mBarLineType, list, true);
            cancelLoading();
        }
    }

    /**
     * 刷新K线数据
     * @param lists          所有数据
     * @param isNeedSetData  是否强制刷新数据
     */
    public void refreshKData(List<CandleEntry> lists, boolean isNeedSetData) {
        // Unlike setKData, this does not check the period: the list is always stored under the
        // current mTimeType and drawn.
        hideLineChart();
        kMap.put(mTimeType, lists);
        mKChart.setCandleData(mKlineType, lists, isNeedSetData);
        mBarChart.setBarData(mBarLineType, lists, isNeedSetData);
        cancelLoading();
    }

    /**
     * 获取当前K线数据
     */
    public List<CandleEntry> getCandleEntries() {
        // Returns a new empty list when the candle chart has no data or no data sets, so callers
        // always get a non-null list.
        if (mKChart.getCandleData() == null || mKChart.getCandleData().getDataSetCount() <= 0)
            return new ArrayList<>();
        return mKChart.getCandleEntryList();
    }

    private boolean isLight = true;

    /**
     * Only records the period and interval and restarts the timer; the charts change when the
     * first matching result arrives.
     */
    private void showChart(KTimeType timeType, long millis) {
        mTimeType = timeType;
        mCountDownInterval = millis;
        startTimer();
    }

    /**
     * Starts on the line chart period MIN1 unless init switches it to MIN15 for MODE_TRAIN.
     */
    private KTimeType mTimeType = KTimeType.MIN1;

    private void checkKRadio(LineType type) {
        mKlineType = type;
        // Draws the chosen lines over the cached candles of the current period; no request is
        // made.
        mKChart.setLineData(type, kMap.get(mTimeType));
    }

    private void checkBarRadio(LineType checked) {
        mBarLineType = checked;
        // Redraws the bar chart from the cache with false as the last argument, while new data
        // passes true.
        mBarChart.setBarData(checked, kMap.get(mTimeType), false);
    }

    private void cancelLoading() {
        // Called after every applied result, so the overlay goes away after the first response,
        // successful or failed, that matches the current period.
        if (rl_loading.getVisibility() == VISIBLE)
            rl_loading.setVisibility(GONE);
    }

    private void showLineChart() {
        if (mLineChart.getVisibility() == GONE)
            mLineChart.setVisibility(VISIBLE);
    }

    /**
     * 隐藏分时图
     */
    private void hideLineChart() {
        if (mLineChart.getVisibility() == VISIBLE)
            mLineChart.setVisibility(GONE);
    }

    /**
     * 显示模式
     */
    private KViewMode mKlineMode = KViewMode.MODE_KLINE;

    private int multiple = 1000;

}
