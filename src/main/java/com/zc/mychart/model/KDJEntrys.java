/*
 * Computes the KDJ stochastic lines from candles over a 9-candle high/low window, one point per
 * candle from the ninth on. For each such candle getHighAndLowByK gives the window's extremes, and
 * the close's position within them becomes RSV. K, D and J are then updated from that RSV and the
 * previous K and D.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class KDJEntrys {
    private final int N = 9;

    private List<Entry> Ks = new ArrayList<>();
    private List<Entry> Ds = new ArrayList<>();
    private List<Entry> Js = new ArrayList<>();

    public KDJEntrys(List<CandleEntry> values) {

        if (values != null && values.size() > 0) {

            //计算K  = 2/3*昨日K+1/3RSV  D=2/3*昨日D+1/3*今日K
            float K = 50;
            float D = 50;
            //计算RSV  =（收盘价 - N天内最低点）/(N天内最高点- N日内最低点) *100
            for (int i = N - 1; i < values.size(); i++) {
                Float[] wrs = getHighAndLowByK(i, values);//N天内最高价与最低价
                float high = wrs[0];
                float low = wrs[1];
                float rsv = 0;
                // A flat window, where high equals low, leaves RSV at 0 instead of dividing by
                // zero.
                if (low != high) {
                    rsv = (values.get(i).getClose() - low) / (high - low) * 100;
                }
                // K and D start at 50; e.g. a first RSV of 80 gives K = 33.33 + 26.67 = 60, D =
                // 33.33 + 20 = 53.33 and J = 180 - 106.67 = 73.33.
                K =  K*2f/3f + rsv/3f;
                D = D*2f/3f + K/3f;
                float J = 3f * K - 2f * D;
                // Only J is clamped to the 0 to 100 range.
                J = J < 0 ? 0 : J;
                J = J > 100 ? 100 : J;
                float x=values.get(i).getX();

                Ks.add(new Entry(x, K));
                Ds.add(new Entry(x, D));
                Js.add(new Entry(x, J));
            }

        }
    }

    /**
     * 获取N天内最高价和最低价
     * @param index 定位
     */
    private Float[] getHighAndLowByK(int index, List<CandleEntry> values) {
        // Scans from index down to index-8, so index must be at least 8; returns [highest high,
        // lowest low].
        CandleEntry entry = values.get(index);
        float high = entry.getHigh();
        float low = entry.getLow();
        Float[] wrs = new Float[2];
        for (int i = 0; i < N; i++) {
            entry = values.get(index - i);
            high = high > entry.getHigh() ? high : entry.getHigh(); //大值
            low = low < entry.getLow() ? low : entry.getLow(); //小值
        }
        wrs[0] = high;
        wrs[1] = low;
        return wrs;
    }


    public List<Entry> getKs() {
        return Ks;
    }


    public List<Entry> getDs() {
        return Ds;
    }

    public List<Entry> getJs() {
        return Js;
    }
}
