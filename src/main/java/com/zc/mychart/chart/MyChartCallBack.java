/*
 * Receives the outcome of one data request, tagged with the requested KTimeType: a candle list,
 * time-share points with previous close, open and limit range, or a failure.
 */
package com.zc.mychart.chart;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.zc.mychart.model.KTimeType;

import java.util.List;

public interface MyChartCallBack {
    /**
     * 请求K线数据成功
     */
    void onSuccess(List<CandleEntry> mDatas, KTimeType type);

    /**
     * 请求分时图数据成功：entrys代表数据，lastClose代表昨收，open今开，limitRange代表涨跌幅
     */
    void onSuccess(List<Entry> entrys, double lastClose, double open, double limitRange, KTimeType type);

    /**
     * 请求失败时，统一到此处处理
     */
    void onFailed(KTimeType type);
}
