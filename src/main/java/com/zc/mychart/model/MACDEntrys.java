/*
 * Computes MACD from closes in one pass. It keeps 12- and 26-period exponential averages seeded
 * with the first close, takes their difference DIF, smooths that into the signal line DEA, and
 * forms the histogram bar MACD. All four lists have one item per candle, and getBarColors lines up
 * index for index with getMACDs.
 */
package com.zc.mychart.model;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class MACDEntrys {
    private List<Entry> DEAs = new ArrayList<>();//DEA
    private List<Entry> DIFs = new ArrayList<>();//DIF
    private List<BarEntry> MACDs = new ArrayList<>();//MACD
    private List<Integer> barColors = new ArrayList<>();//color

    public MACDEntrys(List<CandleEntry> values) {
        float EMA_12 = 0;//12周期的指数平均数
        float EMA_26 = 0;//26周期的指数平均数
        float DIF = 0;// EMA12 - EMA26 的差值
        float DEA = 0;// 连续九日DIF的平均值
        float MACD = 0;//（DIF-DEA）*2
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                float close = (float) values.get(i).getClose();
                if (i == 0) {
                    EMA_12 = close;
                    EMA_26 = close;
                } else {
                    // The weights are 2/13 and 2/27, the usual 2/(n+1) for periods 12 and 26.
                    EMA_12 = EMA_12 * 11 / 13 + close * 2 / 13;
                    EMA_26 = EMA_26 * 25 / 27 + close * 2 / 27;
                }
                DIF = EMA_12 - EMA_26;
                // DEA starts at 0 rather than at the first DIF and uses weight 0.2; e.g. DIF 0.5
                // after DEA 0 gives DEA 0.1 and MACD (0.5 - 0.1) * 2 = 0.8.
                DEA = DEA * 8 / 10 + DIF * 2 / 10;
                MACD=(DIF-DEA)*2;
                float x = values.get(i).getX();
                DEAs.add(new Entry(x, DEA));
                DIFs.add(new Entry(x, DIF));
                MACDs.add(new BarEntry(x,MACD));
                // Zero bars take the up colour, including the first candle, where DIF and DEA are
                // both 0.
                if (MACD >= 0) {
                    barColors.add(Color.parseColor("#FD4541")); //up -red
                } else {
                    barColors.add(Color.parseColor("#49B393")); //down-green
                }
            }
        }

    }

    public List<Entry> getDEAs() {
        return DEAs;
    }

    public List<Entry> getDIFs() {
        return DIFs;
    }

    public List<BarEntry> getMACDs() {
        return MACDs;
    }
    public List<Integer> getBarColors(){
        return barColors;
    }
}
