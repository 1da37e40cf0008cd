/*
 * Turns candles into a buy/sell signal line. From the fiftieth candle on, each close is placed
 * between the lowest low of the last 20 candles and the highest high of the last 50, scaled so
 * that range spans 0 to 4. Those values are then smoothed by a 4-point moving average, and only
 * the smoothed list is exposed through getSignalList. The two EMA helpers take and return plain
 * float lists and use the 50-period constant M.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * description：买卖信号
 */
public class BuySellSignalEntrys {
    private final int N = 20;
    private final int M = 50;
    private List<Entry> mRsvList = new ArrayList<>();
    private List<Entry> mSignalList = new ArrayList<>();
    public BuySellSignalEntrys(List<CandleEntry> values) {
        if (values != null && values.size() > 0) {
            //计算RSV
            for (int i = M - 1; i < values.size(); i++) {
                CandleEntry candleEntry = values.get(i);
                //M天内最高价与最低价
                Float[] mWRs = getHighAndLowBy(i, M, values);
                //N天内最高价与最低价
                Float[] nWRs = getHighAndLowBy(i, N, values);
                float mHigh = mWRs[0];//100%
                float nLow = nWRs[1];//0%
                // Example: close 12, 20-candle low 10 and 50-candle high 15 give 4 * 2 / 5 = 1.6;
                // a close at the 20-candle low gives 0.
                float wr = (4 * (candleEntry.getClose() - nLow) / (mHigh - nLow));
                mRsvList.add(new Entry(values.get(i).getX(), wr));
            }

            // Needs four RSV points per average, so the signal starts at candle index 52; e.g. 60
            // candles give 11 RSV points and 8 signal points, each at the x of the last RSV in its
            // window.
            mSignalList = getMAEntries(mRsvList, 4);


        }
    }

    /**
     * 获取最高价和最低价
     * @param index 定位
     * @param days   天数
     */
    private Float[] getHighAndLowBy(int index, int days, List<CandleEntry> values) {
        // Seeds with the candle at index, then scans from index down to index-days+1, so index
        // must be at least days-1; the first pass re-reads the seed candle, which leaves the
        // result unchanged. Returns [highest high, lowest low].
        CandleEntry entry = values.get(index);
        float high = entry.getHigh();
        float low = entry.getLow();
        Float[] wrs = new Float[2];
        for (int i = 0; i < days; i++) {
            entry = values.get(index - i);
            high = high > entry.getHigh() ? high : entry.getHigh(); //大值
            low = low < entry.getLow() ? low : entry.getLow(); //小值
        }
        wrs[0] = high;
        wrs[1] = low;
        return wrs;
    }
    /**
     * description：得到MA值(计算历史数据)
     * @param  days 周期
     */
    private List<Entry> getMAEntries(List<Entry> entryList, int days) {
        List<Entry> MAs = new ArrayList<>();
        if (entryList != null) {
            // Each output point averages the y values of the days entries ending at i and keeps
            // entry i's x; a list shorter than days yields an empty result.
            for (int i = days - 1; i < entryList.size(); i++) {
                float mPs = 0;
                for (int j = 0; j < days; j++) {
                    mPs += entryList.get(i - j).getY();
                }
                float mP = mPs / days;
                Entry entry = new Entry(entryList.get(i).getX(), mP);
                MAs.add(entry);
            }
        }
        return MAs;
    }

    /**
     *description：计算EMA
     */
    public List<Float> getEMArsv(List<Float> entryList) {
        // Exponential average with weight 2/(M+1) = 2/51, seeded with the first value; the output
        // has one value per input and is empty for a null list.
        List<Float> rsvList = new ArrayList<>();
        float EMA = 0;
        if (entryList != null) {
            for (int i = 0; i < entryList.size(); i++) {
                float rsv = entryList.get(i);
                if (i == 0) {
                    EMA = rsv;
                } else {
                    EMA = (2 * rsv + (M - 1) * EMA) / (M + 1);
                }
                rsvList.add(EMA);
            }
        }
        return rsvList;
    }

    /**
     * Same computation as getEMArsv, also with period M.
     */
    public List<Float> getEMAK(List<Float> entryList) {
        List<Float> rsvList = new ArrayList<>();
        float EMA = 0;
        if (entryList != null) {
            for (int i = 0; i < entryList.size(); i++) {
                float rsv = entryList.get(i);
                if (i == 0) {
                    EMA = rsv;
                } else {
                    EMA = (2 * rsv + (M - 1) * EMA) / (M + 1);
                }
                rsvList.add(EMA);
            }
        }
        return rsvList;
    }

    public List<Entry> getSignalList() {
        return mSignalList;
    }
}
