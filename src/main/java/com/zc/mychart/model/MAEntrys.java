/*
 * Computes 5-, 10- and 20-candle simple moving averages of closes with one shared helper and
 * exposes each series through its own getter.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class MAEntrys {
    private List<Entry> MA5s = new ArrayList<>();
    private List<Entry> MA10s = new ArrayList<>();
    private List<Entry> MA20s = new ArrayList<>();

    public MAEntrys(List<CandleEntry> values) {
        MA5s = getMAEntries(values, 5);
        MA10s = getMAEntries(values, 10);
        MA20s = getMAEntries(values, 20);


    }

    public List<Entry> getMA5s() {
        return MA5s;
    }

    public List<Entry> getMA10s() {
        return MA10s;
    }

    public List<Entry> getMA20s() {
        return MA20s;
    }

    private List<Entry> getMAEntries(List<CandleEntry> entryList, int N) {
        List<Entry> MAs = new ArrayList<>();
        if (entryList != null) {
            // Each point averages the N closes ending at i and takes candle i's x, so a series
            // starts at index N-1; e.g. 7 candles give 3 MA5 points and empty MA10 and MA20 lists,
            // and null input gives empty lists.
            for (int i = N - 1; i < entryList.size(); i++) {
                float mPs = 0;
                for (int j = 0; j < N; j++) {
                    mPs += entryList.get(i - j).getClose();
                }
                float mP = mPs / N;
                Entry entry = new Entry(entryList.get(i).getX(), mP);
                MAs.add(entry);
            }
        }
        return MAs;
    }
}
