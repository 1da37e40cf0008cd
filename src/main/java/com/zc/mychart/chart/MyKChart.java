/*
 * Draws a zoomable candlestick chart on top of the library's CombinedChart, with one indicator
 * overlay: SMA, EMA, BOLL or HJGD. initView must run first, because it creates the three marker
 * views that setLightBg, setDarkBg and drawMarkers use. setCandleData with isReset true rebuilds
 * the candles, keeps the current zoom width, and then calls setLineData. setLineData adds the
 * indicator lines and scatter markers and rewrites the legend labels; without a reset, both
 * methods only redraw. Highlights are passed to a linked MyBarChart. While drawing, the markers
 * and legend values follow the highlighted candle, or the last visible one when nothing is
 * selected.
 */
package com.zc.mychart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.zc.mychart.R;
import com.zc.mychart.model.BOLLEntrys;
import com.zc.mychart.model.EMAEntrys;
import com.zc.mychart.model.EntryData;
import com.zc.mychart.model.GoldTransitionEntry;
import com.zc.mychart.model.KTrainRect;
import com.zc.mychart.model.KViewMode;
import com.zc.mychart.model.LineType;
import com.zc.mychart.model.MAEntrys;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图控件
 * 
 */
public class MyKChart extends CombinedChart {
	/**
	 * Context kept for colour and layout lookups; it is assigned only after the base constructor
	 * returns.
	 */
	private Context mContext;

	/**
	 * Candles most recently turned into candle data (raw or HJGD-transformed); the x-axis
	 * formatter reads time labels from here.
	 */
	private List<CandleEntry> mCandleEntries = new ArrayList<CandleEntry>();

	/**
	 * Optional callback told the rounded x of the highlighted candle each time the markers are
	 * drawn.
	 */
	private HighLightListener highLightListener;

	/**
	 * Bar chart that receives the same Highlight objects as this chart; it is set through
	 * setMyBarChart.
	 */
	private MyBarChart myBarChart;

	/**
	 * Smallest x width, in data units, that pinch-zoom may reach once calculateScale has applied
	 * it.
	 */
	private final float MIN_VISIBLE_COUNT = 20;//界面最少能放多少个点

	/**
	 * The three marker views are created in initView, and setColors and drawMarkers dereference
	 * them.
	 */
	private KMarkerViewLeftY markerViewLeftY;
	private KMarkerViewRightY markerViewRightY;
	private MarkerViewX markerViewX;
	
	/**
	 * List last passed to setLineData and returned by getCandleEntryList.
	 */
	private List<CandleEntry> mCandleEntryList;
	
	/**
	 * Drawable resource id for the x and left-y markers, not a colour, unlike bgCandleMarker.
	 */
	private int bgMarker;
	private int markerTextColor;
	private int bgCandleMarker;
	
	private int lineColor;
	private int textColor;
	private int contentColor;
	private int bgColor;

	//构造器滑动可见X坐标标记数量
	private float xVisibleRange = 40;

	public MyKChart(Context context) {
		super(context);
		mContext = context;
	}

	public MyKChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public MyKChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	protected void init() {
		super.init();
		mXAxisRenderer = new MyXAxisRender(mViewPortHandler, mXAxis, mLeftAxisTransformer);
		mAxisRendererLeft = new MyYAxisRender(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
		mChartTouchListener = new MyBarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
		mLegendRenderer = new MyLegendRenderer(mViewPortHandler, mLegend);
	}

	/**
	 * These fields are read by setColors, which dereferences the marker views, so call this only
	 * after initView.
	 */
	public void setLightBg() {
		this.lineColor = ContextCompat.getColor(mContext, R.color.mychart_gray_k_line);
		this.bgColor = ContextCompat.getColor(mContext, R.color.mychart_white_background);
		this.textColor = ContextCompat.getColor(mContext, R.color.mychart_text_gray_01);
		this.contentColor = ContextCompat.getColor(mContext, R.color.mychart_black);
		this.bgMarker = R.drawable.k_marker_border_gray;
		this.markerTextColor = ContextCompat.getColor(mContext, R.color.mychart_black);
		this.bgCandleMarker = ContextCompat.getColor(mContext, R.color.mychart_gray_bg_time_type);
		setColors();
	}

	/**
	 * Same palette switch as setLightBg, with the dark colours and border drawable; it also
	 * requires initView to have run.
	 */
	public void setDarkBg(KViewMode mKlineMode) {
		this.lineColor = ContextCompat.getColor(mContext, R.color.mychart_k_line);
		this.bgColor = ContextCompat.getColor(mContext, R.color.mychart_background);
		this.textColor = ContextCompat.getColor(mContext, R.color.mychart_white);
		this.contentColor = ContextCompat.getColor(mContext, R.color.mychart_white);
		this.bgMarker = R.drawable.k_marker_border;
		this.markerTextColor = ContextCompat.getColor(mContext, R.color.mychart_text_gray);
		this.bgCandleMarker = ContextCompat.getColor(mContext, R.color.mychart_bg_time_type);
		setColors();
	}

	/**
	 * Pushes the stored palette to the view background, border, grid, axis text, legend and all
	 * three marker views.
	 */
	private void setColors() {
		this.setBackgroundColor(bgColor);
		this.setBorderColor(lineColor);
		this.getXAxis().setGridColor(lineColor);
		this.getAxisLeft().setGridColor(lineColor);
		this.getXAxis().setTextColor(textColor);
		this.getLegend().setTextColor(textColor);
		this.getAxisLeft().setTextColor(textColor);

		markerViewX.setMarkerBg(bgMarker, markerTextColor);
		markerViewLeftY.setMarkerBg(bgMarker, markerTextColor);
		markerViewRightY.setMarkerBg(bgCandleMarker);
		markerViewRightY.setTitleColor(textColor);
        markerViewRightY.setContentColor(contentColor);
	}

	/**
	 * Sets the dark palette except contentColor, then fixes the chart behaviour: borders,
	 * horizontal-only pinch zoom, auto-scaling y to visible candles, no description, and candles
	 * drawn under lines and scatter shapes.
	 */
	public void initView() {
		this.lineColor = ContextCompat.getColor(mContext, R.color.mychart_k_line);
		this.bgColor = ContextCompat.getColor(mContext, R.color.mychart_background);
		this.textColor = ContextCompat.getColor(mContext, R.color.mychart_white);
		this.bgMarker = R.drawable.k_marker_border;
		this.markerTextColor = ContextCompat.getColor(mContext, R.color.mychart_text_gray);
		this.bgCandleMarker = ContextCompat.getColor(mContext, R.color.mychart_bg_time_type);


		this.setMinOffset(0f);
		this.setDrawBorders(true);
		this.setBorderColor(lineColor);
		this.setBorderWidth(1f);
		this.setPinchZoom(true);
		this.setScaleYEnabled(false);
		this.setAutoScaleMinMaxEnabled(true);
		this.setNoDataText("");
		this.getDescription().setEnabled(false);

		this.setBackgroundColor(bgColor);
		this.setDrawOrder(new CombinedChart.DrawOrder[] { CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE,
				CombinedChart.DrawOrder.SCATTER });

		this.setDragDecelerationFrictionCoef(0.95f);
		this.setDoubleTapToZoomEnabled(false);

		//自定义的markerView
		markerViewX = new MarkerViewX(mContext, R.layout.view_marker);
		// Both the x and left-y markers use the same layout, while the right marker uses the
		// candle detail layout.
		markerViewLeftY = new KMarkerViewLeftY(mContext, R.layout.view_marker);

		markerViewRightY= new KMarkerViewRightY(mContext, R.layout.k_view_marker);

		// Each marker is given the chart view, as the existing comments say, so it can keep its
		// bounds within the chart.
		markerViewX.setChartView(this); // For bounds control
		markerViewLeftY.setChartView(this); // For bounds control
		markerViewRightY.setChartView(this); // For bounds control


		markerViewX.setMarkerBg(bgMarker, markerTextColor);
		markerViewLeftY.setMarkerBg(bgMarker, markerTextColor);
		markerViewRightY.setMarkerBg(bgCandleMarker);

		this.getXAxis().setDrawAxisLine(false);
		this.getXAxis().setDrawGridLines(true);
		this.getXAxis().setGridColor(lineColor);
		this.getXAxis().setYOffset(10);
		this.getXAxis().setLabelCount(5);
		this.getXAxis().setAvoidFirstLastClipping(true);
		this.getXAxis().setTextColor(textColor);
		this.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		this.getXAxis().setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Axis values are truncated to a candle index; for example, 3.7 gives index 3, and
				// that candle's EntryData time becomes the label. Out-of-range or missing data
				// gives an empty label.
				int index = (int) value;
				try {
					if (index > -1 && index < mCandleEntries.size()) {
						EntryData entryData = (EntryData) mCandleEntries.get((int) value).getData();
						if (entryData != null) {
							return entryData.time;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "";
			}
		});


		this.getAxisLeft().setDrawAxisLine(false);
		this.getAxisLeft().setDrawGridLines(true);
		this.getAxisLeft().setGridColor(lineColor);
		this.getAxisLeft().setTextColor(textColor);
		this.getAxisLeft().setLabelCount(5);
		// Labels are drawn inside the plot, so the chart needs no left label margin, which fits
		// setMinOffset(0).
		this.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

		// Only the left axis is used; every data set built here depends on it.
		this.getAxisRight().setEnabled(false);

		this.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		this.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		this.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
		this.getLegend().setDrawInside(true);
		this.getLegend().setForm(Legend.LegendForm.LINE);
		this.getLegend().setTextColor(textColor);

		// The legend shows indicator labels such as SMA5=..., which updateDataLabel keeps
		// rewriting.
		this.getLegend().setXOffset(50);

		computeScroll();
	}

	/**
	 * Replaces any earlier value-selected listener on this chart, so selecting here highlights the
	 * same x on the bar chart and refreshes the legend values.
	 */
	public void setMyBarChart(MyBarChart barChart) {
		this.myBarChart = barChart;
		setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e, Highlight h) {
				// The x is rounded to the nearest candle index and stored in valueX; that stops
				// drawMarkers from resetting labels to the last visible point.
				valueX = Math.round(h.getX());
				updateDataLabel(valueX);
				myBarChart.highlightValues(new Highlight[]{h});
			}

			@Override
			public void onNothingSelected() {
				// With -1 the legend goes back to values at the right edge of the view, and the
				// bar chart's highlight is cleared.
				valueX = -1;
				updateDataLabel(valueX);
				myBarChart.highlightValues(new Highlight[]{null});
			}
		});
	}
	/**
	 * 计算图形所属坐标轴的刻度
	 */
	private void calculateScale() {
		// 放大时，未添加数据前允许最小显示个数是MIN_VISIBLE_COUNT(20)个
		setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);

		{
			// 按xVisibleRange个柱子设置缩放比例
			Matrix save = new Matrix();
			// The scale is the whole axis width divided by the wanted visible width. For example,
			// 200 candles on x 0..199 have axis limits -0.5..199.5, giving a width of 200; with
			// xVisibleRange 40 the scale is 5, so 40 candles fit on screen.
			save.setScale(getXRange() / xVisibleRange, 1);
			// false means the chart is not invalidated here; calculateOffsets then makes the new
			// matrix take effect.
			mViewPortHandler.refresh(save, this, false);
			calculateOffsets();// 使设置生效
		}

		// Any fling still running would move the viewport away from the freshly set scale, so it
		// is stopped.
		if (mChartTouchListener instanceof BarLineChartTouchListener) {
			((BarLineChartTouchListener) mChartTouchListener).stopDeceleration();
		}

	}

	private List<CandleEntry> candleEntryList = new ArrayList<CandleEntry>();
	/**
	 * Indicator chosen by the last setLineData call; updateDataLabel switches on it.
	 */
	private LineType currentType = LineType.SMA;
	//mark x坐标显示，-1-显示最新的点，其他显示坐标点
	private int valueX = -1;

	/**
	 * An empty or null list clears the chart. A non-empty list is always stored for the markers,
	 * but only a reset rebuilds the data; otherwise the chart is just redrawn with its old data.
	 */
	public synchronized void setCandleData(LineType type, List<CandleEntry> candleEntryList, boolean isReset) {
		if (candleEntryList != null && candleEntryList.size() > 0) {
			this.candleEntryList = candleEntryList;
			if(isReset) {
				float xRange = getVisibleXRange();

				// A zero visible width, for example when the chart has no data yet, is not stored,
				// so the previous width (initially 40) is kept.
				if (xRange != 0) {
					xVisibleRange = xRange;
				}
				resetTracking();
				CandleData data;

				// HJGD shows its transformed candles as hollow bodies; every other type shows the
				// raw candles filled.
				if (LineType.HJGD == type) {
					GoldTransitionEntry goldEntry = new GoldTransitionEntry(candleEntryList);
					data =  generateCandleDataDK(goldEntry.getTransformList());
				} else {
					data =  generateCandleData(candleEntryList);
				}
				CombinedData combinedData = new CombinedData();
				combinedData.setData(data);
				// Half a unit of padding on each side keeps the first and last candle bodies from
				// being cut at the borders.
				this.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.5f);
				this.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.5f);

				setData(combinedData);
				calculateScale();


				// The reset flag is passed on, so the line data is built, the scale is applied
				// again, and the view scrolls to the newest candle.
				setLineData(type, candleEntryList, isReset);
			}else{
				invalidate();
			}
		} else {
			clear();
		}
	}

	/**
	 * The public path never resets, so it swaps the indicator on the current data without changing
	 * zoom or scroll.
	 */
	public void setLineData(LineType type, List<CandleEntry> candleEntryList) {
		setLineData(type, candleEntryList, false);
	}

	public List<CandleEntry> getCandleEntryList() {
		return mCandleEntryList;
	}

	/**
	 * Needs existing combined data from a reset in setCandleData; with none it returns without
	 * drawing anything.
	 */
	private void setLineData(LineType type, List<CandleEntry> candleEntryList, boolean isReset) {
		this.currentType = type;

		if (candleEntryList != null && candleEntryList.size() > 0) {
			mCandleEntryList = candleEntryList;

			LineData lineData = new LineData();
			CombinedData combinedData = this.getCombinedData();
			if (combinedData == null) {
				return;
			}

			ScatterData scatterData = new ScatterData();

			// Non-HJGD types rebuild the raw filled candles. They also replace the scatter data
			// with an empty set, which removes any HJGD turning-point markers left from before.
			if (LineType.HJGD != type) {
				combinedData.getCandleData().clearValues();
				CandleData data = generateCandleData(candleEntryList);
				combinedData.setData(data);
				combinedData.setData(scatterData);
			}

			LineDataSet set;
			switch (type) {
				case SMA:
					MAEntrys maEntrys = new MAEntrys(candleEntryList);
					if (maEntrys.getMA5s().size() > 0) {
						// The initial legend label is the last value of each series;
						// updateDataLabel later overwrites it for the selected or visible point.
						this.ma5Label = "SMA5=" +  maEntrys.getMA5s().get(maEntrys.getMA5s().size() - 1).getY();
					}
					if (maEntrys.getMA10s().size() > 0) {
						this.ma10Label = "SMA10=" + maEntrys.getMA10s().get(maEntrys.getMA10s().size() - 1).getY();
					}
					if (maEntrys.getMA20s().size() > 0) {
						this.ma20Label = "SMA20=" + maEntrys.getMA20s().get(maEntrys.getMA20s().size() - 1).getY();
					}

					set = generateLineDataSet(maEntrys.getMA5s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma5), ma5Label);
					LineDataSet set2 = generateLineDataSet(maEntrys.getMA10s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma10), ma10Label);
					LineDataSet set3 = generateLineDataSet(maEntrys.getMA20s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma20), ma20Label);

					lineData.addDataSet(set);
					lineData.addDataSet(set2);
					lineData.addDataSet(set3);

				break;
				case EMA:
					EMAEntrys emaEntrys = new EMAEntrys(candleEntryList);
					if (emaEntrys.getEMAs().size() > 0) {
						this.emaLabel = "EMA=" + emaEntrys.getEMAs().get(emaEntrys.getEMAs().size() - 1).getY();
					}

					set = generateLineDataSet(emaEntrys.getEMAs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ema), emaLabel);
					lineData.addDataSet(set);
				break;
				case BOLL:
					BOLLEntrys bollEntrys = new BOLLEntrys(candleEntryList);

					if (bollEntrys.getUPs().size() > 0) {
						this.upsLabel = "UP=" + bollEntrys.getUPs().get(bollEntrys.getUPs().size() - 1).getY();
					}
					if (bollEntrys.getDNs().size() > 0) {
						this.dnsLabel = "DN=" + bollEntrys.getDNs().get(bollEntrys.getDNs().size() - 1).getY();
					}

					set = generateLineDataSet(bollEntrys.getUPs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_boll_up), upsLabel);
					// The middle band gets an empty label, and updateDataLabel never sets one for
					// it.
					LineDataSet set2_ = generateLineDataSet(bollEntrys.getMBs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_boll_mid), "");
					LineDataSet set3_ = generateLineDataSet(bollEntrys.getDNs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_boll_down), dnsLabel);

					lineData.addDataSet(set);
					lineData.addDataSet(set2_);
					lineData.addDataSet(set3_);

				break;

				case HJGD:
					// HJGD replaces the candles with its transformed list and adds one line plus
					// two scatter sets built from that list.
					combinedData.getCandleData().clearValues();

					GoldTransitionEntry goldEntry = new GoldTransitionEntry(candleEntryList);
				    CandleData data_ = generateCandleDataDK(goldEntry.getTransformList());
					combinedData.setData(data_);




					LineDataSet set_ = generateLineDataSet(goldEntry.getLineList(), ContextCompat.getColor(mContext, R.color.mychart_k_line_boll_down), dnsLabel);
					lineData.addDataSet(set_);

					ScatterDataSet scatterDataSet1 = new ScatterDataSet(goldEntry.getTransformK(), "");
					scatterDataSet1.setShapeRenderer(new CustomScatterShapeRenderer("拐点"));
					// The scatter colour is fully transparent, so any visible mark comes from the
					// custom shape renderer with the text given to it.
					scatterDataSet1.setColor(Color.parseColor("#00000000"));
					scatterDataSet1.setDrawValues(false);
					scatterDataSet1.setScatterShapeSize(24f);

					ScatterDataSet scatterDataSet2 = new ScatterDataSet(goldEntry.getTransformD(), "");
					scatterDataSet2.setShapeRenderer(new CustomScatterShapeRenderer("拐点"));
					scatterDataSet2.setColor(Color.parseColor("#00000000"));
					scatterDataSet2.setDrawValues(false);
					scatterDataSet2.setScatterShapeSize(24f);

					scatterData.addDataSet(scatterDataSet1);
					scatterData.addDataSet(scatterDataSet2);
					// Highlighting is turned off on the scatter data, so only the candle set can
					// be selected.
					scatterData.setHighlightEnabled(false);
					combinedData.setData(scatterData);
					break;
				default:
					break;

			}

			if (combinedData != null) {
				combinedData.setData(lineData);
				// setData makes the chart use the rebuilt combined data with its line and scatter
				// parts.
				setData(combinedData);
				if (isReset) {
					calculateScale();
					// After a reset, the view scrolls so the newest candle sits at the right edge.
					this.moveViewToX(this.getXChartMax());
				} else {
					invalidate();
				}
			}

		} else {
			clear();
		}
	}


   /**
    * Legend labels for each series; they are package-visible and rewritten by setLineData.
    */
   String ma5Label = "";
   String ma10Label = "";
   String ma20Label = "";
   String emaLabel = "";
   String upsLabel = "";
   String dnsLabel = "";

    /**
	 * 生成蜡烛图数据
	 */
	private CandleData generateCandleData(List<CandleEntry> candleEntryList) {
		// Builds one left-axis candle set with filled bodies: increasing, decreasing and neutral
		// colours, shadows the same colour as the candle, and no value text.
		CandleDataSet set = new CandleDataSet(candleEntryList, "");
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		set.setShadowWidth(0.7f);

		set.setDecreasingColor(ContextCompat.getColor(mContext, R.color.mychart_fall_green));
		set.setDecreasingPaintStyle(Paint.Style.FILL);
		set.setIncreasingColor(ContextCompat.getColor(mContext, R.color.mychart_rose_red));
		set.setIncreasingPaintStyle(Paint.Style.FILL);
		set.setNeutralColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray));
		set.setShadowColorSameAsCandle(true);
		set.setHighlightLineWidth(0.5f);

		set.setHighLightColor(ContextCompat.getColor(mContext,  R.color.mychart_high_light_line));

		set.setDrawValues(false);

		CandleData candleData = new CandleData();
		candleData.addDataSet(set);
		// The formatter cache is replaced here, so the x-axis labels always match the last candle
		// data built.
		mCandleEntries.clear();
		mCandleEntries.addAll(candleEntryList);

		return candleData;
	}

	/**
	 * Same as generateCandleData except that the bodies are drawn as outlines (STROKE), which
	 * marks the HJGD view.
	 */
	private CandleData generateCandleDataDK(List<CandleEntry> candleEntryList) {
		CandleDataSet set = new CandleDataSet(candleEntryList, "");
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		set.setShadowWidth(0.7f);

		set.setDecreasingColor(ContextCompat.getColor(mContext, R.color.mychart_fall_green));
		set.setDecreasingPaintStyle(Paint.Style.STROKE);
		set.setIncreasingColor(ContextCompat.getColor(mContext, R.color.mychart_rose_red));
		set.setIncreasingPaintStyle(Paint.Style.STROKE);
		set.setNeutralColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray));
		set.setShadowColorSameAsCandle(true);
		set.setHighlightLineWidth(0.5f);

		set.setHighLightColor(ContextCompat.getColor(mContext,  R.color.mychart_high_light_line));

		set.setDrawValues(false);

		CandleData candleData = new CandleData();
		candleData.addDataSet(set);
		mCandleEntries.clear();
		mCandleEntries.addAll(candleEntryList);

		return candleData;
	}

	/**
	 * Indicator lines are thin and have no circles or value text. Their highlighting is disabled
	 * so taps resolve to candles only.
	 */
	private LineDataSet generateLineDataSet(List<Entry> line, int color, String label) {

		LineDataSet set = new LineDataSet(line, label);

		set.setColor(color);
		set.setLineWidth(0.45f);
		set.setDrawCircles(false);
		set.setDrawCircleHole(false);
		set.setDrawValues(false);
		set.setHighlightEnabled(false);
		set.setAxisDependency(YAxis.AxisDependency.LEFT);

		return set;
	}

	@Override
	protected void drawMarkers(Canvas canvas) {
		// The base markers are drawn first. The custom markers below are drawn only when all three
		// exist, markers are enabled and a highlight exists.
		super.drawMarkers(canvas);

		if (markerViewX != null && markerViewLeftY != null && markerViewRightY != null && isDrawMarkersEnabled() && valuesToHighlight()) {
			// Only the first highlight is used, against candle set 0.
			Highlight highlight = mIndicesToHighlight[0];

			CandleDataSet dataSet = (CandleDataSet) mData.getCandleData().getDataSetByIndex(0);

			Entry e = mData.getEntryForHighlight(highlight);

			int entryIndex = dataSet.getEntryIndex(e);

			// Entries past the current animation phase, or a missing entry, draw nothing.
			if (e == null || entryIndex > dataSet.getEntryCount() * mAnimator.getPhaseX())
				return;

			float[] pos = getMarkerPosition(highlight);

			// check bounds
			if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
				return;
			}

			markerViewX.refreshContent(e, highlight);
			markerViewLeftY.refreshContent(e, highlight);

			if (e instanceof CandleEntry) {
				CandleEntry ce = (CandleEntry) e;
				// The right marker shows the candle with the same x from the raw list, so in HJGD
				// mode it shows original prices and not transformed ones.
				CandleEntry rightE = getEntryFromX(ce);
				float curClosePrice = ce.getClose();
				
				try {
					// The previous close is taken from the candle before it in the raw list. For
					// the first candle, get(-1) throws, so the catch keeps the candle's own close.
					// The listener is called before that lookup, so it is still notified.
					int curclosIndex = candleEntryList.indexOf(rightE);
					if (highLightListener != null) {
					    highLightListener.onHighLightX(Math.round(rightE.getX()));
					}

					CandleEntry  preCandleEntry = candleEntryList.get(curclosIndex - 1);

					curClosePrice = preCandleEntry.getClose();

				} catch (Exception e1) {
				    e1.printStackTrace();
				}

				markerViewRightY.refreshContent(rightE, highlight, curClosePrice);
				
                markerViewX.draw(canvas, pos[0], pos[1]);
				markerViewLeftY.draw(canvas, pos[0], pos[1]);
				markerViewRightY.draw(canvas, pos[0], pos[1]);
            }
        }else{
            //无点击坐标，更新指标曲线值
            if (valueX < 0) {
                updateDataLabel(-1);
            }
        }
	}

    /**
     * 更新指标曲线Label
     * @param x
     */
    private void updateDataLabel(int x){
        try {
            // The index comes from the right edge of the view. For example, a highest visible x of
            // 49.6 rounds to 50, giving index 49. Only a selection above 0 replaces it.
            int index = Math.round(getHighestVisibleX()) - 1;//获取屏幕最后一个点的索引
            //有选中点时使用选中点
            if (x > 0) {
                index = x;
            }

            switch (currentType) {
                case SMA:
                    List<ILineDataSet> mSMADataSets =  this.getLineData().getDataSets();
                    LineDataSet ma5 = (LineDataSet) mSMADataSets.get(0);
                    LineDataSet ma10 = (LineDataSet) mSMADataSets.get(1);
                    LineDataSet ma20 = (LineDataSet) mSMADataSets.get(2);

                    MAEntrys maEntrys = new MAEntrys(candleEntryList);

                    // Each moving-average series is read with its period as an offset, clamped at
                    // 0. For example, index 30 reads MA5 item 25, MA10 item 20 and MA20 item 10.
                    setDataSetLabel(ma5, "SMA5=" + formatDouble((maEntrys.getMA5s().get(index - 5 > 0 ? index - 5 : 0).getY())));
                    setDataSetLabel(ma10, "SMA10=" + formatDouble((maEntrys.getMA10s().get(index - 10 > 0 ? index - 10 : 0).getY())));
                    setDataSetLabel(ma20, "SMA20=" + formatDouble((maEntrys.getMA20s().get(index - 20 > 0 ? index - 20 : 0).getY())));

                    break;

                case EMA:
                    List<ILineDataSet> mEMADataSets =  this.getLineData().getDataSets();
                    EMAEntrys emaEntrys = new EMAEntrys(candleEntryList);

                    LineDataSet ema = (LineDataSet) mEMADataSets.get(0);
                    // The EMA series is read without an offset.
                    setDataSetLabel(ema, "EMA=" + formatDouble((emaEntrys.getEMAs().get(index).getY())));
                    break;

                case BOLL:
                    BOLLEntrys bollEntrys = new BOLLEntrys(candleEntryList);
                    List<ILineDataSet> mBollDataSets =  this.getLineData().getDataSets();
                    LineDataSet ups = (LineDataSet) mBollDataSets.get(0);
                    LineDataSet mbs = (LineDataSet) mBollDataSets.get(1);
                    LineDataSet dns = (LineDataSet) mBollDataSets.get(2);

                    // Both bands use the 20 offset; the middle band's label is not touched.
                    setDataSetLabel(ups, "UP=" + formatDouble((bollEntrys.getUPs().get(index - 20 > 0 ? index - 20 : 0).getY())));
                    setDataSetLabel(dns, "DN=" + formatDouble((bollEntrys.getDNs().get(index - 20 > 0 ? index - 20 : 0).getY())));
                    break;

                default:
                    break;
            }

            // Rebuilds the chart state so the legend picks up the new labels.
            this.notifyDataSetChanged();

        } catch (Exception e) {
            Log.e("KChart", "draw KChart Error... ");
        }
    }

	/**
	 * A linear search by exact float x in the raw list; when nothing matches, it returns the given
	 * entry itself, so the result is never null.
	 */
	private CandleEntry getEntryFromX(CandleEntry entry) {

		float curX = entry.getX();
		for (CandleEntry rightE : candleEntryList) {

			if (curX == rightE.getX()) {
				return rightE;
			}
		}

		return entry;
	}

	public void setDataSetLabel(LineDataSet dataSet, String  dataValue) {

		// The label set here is the text the legend shows for this line.
		dataSet.setLabel(dataValue);
	}



	public void setOnHighLightListener(HighLightListener mHighLightListener) {
		this.highLightListener = mHighLightListener;
	}

	/**
	 * Notified with the highlighted candle's rounded x each time the highlighted markers are
	 * drawn.
	 */
	public interface HighLightListener {
		void onHighLightX(int x);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Background bands are painted before the chart content, so candles and lines appear over
		// them.
		drawBgColor(canvas);
		super.onDraw(canvas);
	}

	private List<KTrainRect> bgList = new ArrayList<KTrainRect>();

	/**
	 * The list is stored by reference, not copied, and must be non-null, because drawBgColor calls
	 * isEmpty on it.
	 */
	public void setBgColor(List<KTrainRect> tmpList) {
		bgList = tmpList;
	}

	private void drawBgColor(Canvas canvas) {
		if (!bgList.isEmpty()) {
			Paint paint = new Paint();
			for (KTrainRect trainRect: bgList) {
				// Each band spans the full y range, from the chart's y maximum to its minimum,
				// between startX and stopX. Both corners are converted from values to pixels
				// through the left axis.
				MPPointD mpPointD1 = this.getPixelForValues(trainRect.startX, this.getYChartMax(), YAxis.AxisDependency.LEFT);
				MPPointD mpPointD2 = this.getPixelForValues(trainRect.stopX, this.getYChartMin(), YAxis.AxisDependency.LEFT);
				paint.setColor(trainRect.color);
				canvas.drawRect(new RectF((float) mpPointD1.x, (float) mpPointD1.y, (float) mpPointD2.x, (float) mpPointD2.y), paint);
			}
		}
	}

	public String formatDouble(double value) {
		// Uses the default locale, so the decimal separator follows the device settings.
		return String.format("%.2f",  value);
	}

    /**
     * Position of the last ACTION_DOWN, used to measure horizontal drag distance.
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
                // This reads the chart's horizontal zoom. When zoomed in, a drag of more than 5 px
                // stops the parent from taking the gesture, so the chart can pan.
                if (this.getScaleX() > 1.0f) {
                    float lenX = Math.abs(evt.getX() - downPoint.x);
                    if (lenX > 5) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(evt);
    }

}
