/*
 * Computes 6-, 12- and 24-period RSI series from candle closing prices when constructed, each by
 * getRSIEntry, and exposes them through getters as chart entries keyed by each candle's x value.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class RSIEntrys {
    private List<Entry> RSI6s;
    private List<Entry> RSI12s;
    private List<Entry> RSI24s;

    public RSIEntrys(List<CandleEntry> mValues) {
        RSI6s = getRSIEntry(mValues, 6);
        RSI12s = getRSIEntry(mValues, 12);
        RSI24s = getRSIEntry(mValues, 24);
    }

    /**
     * 根据周期得到每日的 RSI
     *
     * @param mValues data
     * @param days    周期
     * @return entries
     */
    private List<Entry> getRSIEntry(List<CandleEntry> mValues, int days) {
        List<Entry> RSISs = new ArrayList<>();
        float zhangA;//收盘跌幅之和
        float zhangS;//收盘涨幅之和
        float RSILast;//RSI的最终值
        float RSITempLast, RSITemp1Last;
        if (mValues != null) {
            // Output starts at index days-1, so a list shorter than days yields an empty series;
            // each entry covers the window of closes ending at candle i.
            for (int i = days - 1; i < mValues.size(); i++) {
                zhangS = 0;
                zhangA = 0;
                for (int j = i - days + 1; j <= i; j++) {
                    // Index 0 has no previous close, so the first window sums only days-1 changes.
                    if (j > 0) {
                        float a = mValues.get(j).getClose() - mValues.get(j - 1).getClose();
                        if (a > 0) {
                            zhangS = zhangS + a;
                        } else {
                            zhangA = zhangA + a;
                        }
                    }
                }
                zhangA = Math.abs(zhangA);
                // Equivalent to 100-100/(1+S/A); e.g. gains 3 and losses 1 give 100*3/4 = 75. With
                // no losses the value is 100, even when gains are also zero.
                if (zhangA != 0) {
                    //rsi=100-100/(1+zhangS/zhangA)
                    RSITempLast = 100 * zhangS;       //100*zhangS
                    RSITemp1Last = RSITempLast / (zhangS + zhangA);    //100*zhangS/(zhangS+zhangA)
                    RSILast = RSITemp1Last;
                } else {
                    RSILast = 100;
                }
                RSISs.add(new Entry(mValues.get(i).getX(), RSILast));
            }
        }
        return RSISs;
    }

    public List<Entry> getRSI6s() {
        return RSI6s;
    }

    public List<Entry> getRSI12s() {
        return RSI12s;
    }

    public List<Entry> getRSI24s() {
        return RSI24s;
    }
}
