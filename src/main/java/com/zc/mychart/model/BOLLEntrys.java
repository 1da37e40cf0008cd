/*
 * Builds the three Bollinger band series from candles, one point per candle from the twentieth on.
 * The constructor slides a 20-candle window. getSumClose gives the close total of each window, and
 * getSum gives the squared spread around that window's mean. The upper, middle and lower points
 * are stored at the candle's x.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class BOLLEntrys {
    private final int N = 20;
    //上轨
    private List<Entry> UPs = new ArrayList<>();
    //中轨
    private List<Entry> MBs = new ArrayList<>();
    //下轨
    private List<Entry> DNs = new ArrayList<>();

    public BOLLEntrys(List<CandleEntry> values) {

        if (values != null && values.size() > 0) {
            // Starts at index N-1 so each window of N closes ends at i; with fewer than 20 candles
            // all three lists stay empty.
            for (int i = N - 1; i < values.size(); i++) {
                //去除前N个
                float sumClose = getSumClose(i, values);
                //平均值
                float mA = sumClose / N;
                float sum = getSum(i, mA, values);
                //标准差
                float mD = (float) Math.sqrt(sum / N);
                // The middle line averages the 19 closes before i and leaves out the current
                // close, while mD is taken around the mean of all 20; e.g. closes summing 200 with
                // a current close of 11 give (200 - 11) / 19 ≈ 9.95.
                float mb = (sumClose - values.get(i).getClose()) / (N - 1);
                float up = mb + 2 * mD;
                float dn = mb - 2 * mD;
                float x = values.get(i).getX();

                UPs.add(new Entry(x, up));
                MBs.add(new Entry(x, mb));
                DNs.add(new Entry(x, dn));
            }
        }

    }

    /**
     * 计算N个收盘价与平均值之差的平方和
     */
    private float getSum(int index, float m5C, List<CandleEntry> values) {
        float sum = 0;
        for (int i = 0; i < N; i++) {
            CandleEntry entry = values.get(index - i);
            sum += (entry.getClose() - m5C) * (entry.getClose() - m5C);

        }
        return sum;
    }

    private float getSumClose(int index, List<CandleEntry> values) {
        float sumCloseAll = 0;
        for (int i = 0; i < N; i++) {
            CandleEntry entry = values.get(index - i);
            sumCloseAll += entry.getClose();

        }
        return sumCloseAll;
    }


    public List<Entry> getUPs() {
        return UPs;
    }

    public List<Entry> getMBs() {
        return MBs;
    }

    public List<Entry> getDNs() {
        return DNs;
    }
}
