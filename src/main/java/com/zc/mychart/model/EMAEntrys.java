/*
 * Computes a 20-period exponential moving average of closes, one point per candle at the candle's
 * x, seeded with the first close and exposed through getEMAs.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class EMAEntrys {
    private final int N = 20;

    private List<Entry> EMAs = new ArrayList<>();

    public EMAEntrys(List<CandleEntry> values) {
        float EMA = 0;
        if (values != null ) {
            for (int i = 0; i < values.size(); i++) {
                float c = values.get(i).getClose();
                if (i == 0) {
                    EMA=c;
                } else {
                    // Weights the new close by 2/21; e.g. previous EMA 10 and close 21 give (42 +
                    // 190) / 21 ≈ 11.05.
                    EMA = (2 * c + (N - 1) * EMA) / (N + 1);
                }

                Entry entry = new Entry(values.get(i).getX(), EMA);
                EMAs.add(entry);
            }
        }
    }

    public List<Entry> getEMAs() {
        return EMAs;
    }
}
