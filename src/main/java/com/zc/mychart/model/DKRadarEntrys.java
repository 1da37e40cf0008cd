/*
 * Recolours candles by comparing a 5-candle and a 20-candle average of closes, and marks the
 * candles where that comparison flips. One pass over the input keeps two rolling close buffers and
 * derives mA and mB from them. For each candle it emits a reshaped candle whose EntryData carries
 * the trend flag and the last marker label, and it adds a marker point on each flip. Every input
 * candle's data must be an EntryData, since its time is copied across.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * description：大跨神量化系统
 */
public class DKRadarEntrys {
    private final int M = 5;
    private final int N = 20;
    //MA5
    private List<Entry> As = new ArrayList<>();
    //MA20
    private List<Entry> Bs = new ArrayList<>();
    private List<Entry> CS = new ArrayList<>();
    //用以计算A
    private List<Float> m5CList = new ArrayList<>();
    //用以计算B
    private List<Float> m20CList = new ArrayList<>();
    //蜡烛线
    List<CandleEntry> transformList = new ArrayList<>();
    List<Entry> transformK = new ArrayList<>();
    List<Entry> transformD = new ArrayList<>();

    public DKRadarEntrys(List<CandleEntry> values) {
        float mA = 0;//MA5
        float mB = 0; //MA20
        String drawKD = "";
        boolean currentBoolean = true;
        boolean lastBoolean = true;
        for (int i = 0; i < values.size(); i++) {
            CandleEntry candleEntry = values.get(i);

            // MA5 --- A
            if (m5CList.size() <= M) {
                m5CList.add(candleEntry.getClose());
            } else {
                // Once the buffer holds M+1 closes, the oldest is dropped before adding, so it
                // keeps the current close plus the M closes before it.
                m5CList.remove(0);
                m5CList.add(candleEntry.getClose());
            }
            // MA20 --- B
            if (m20CList.size() <= N) {
                m20CList.add(candleEntry.getClose());
            } else {
                m20CList.remove(0);
                m20CList.add(candleEntry.getClose());
            }
            //多加一位,去除第一位
            if (m5CList.size() == M + 1) {
                // getMAC averages all but the newest entry, so mA is the mean of the 5 closes
                // before the current candle; it stays 0 until the sixth candle, and mB likewise
                // until the twenty-first.
                mA = getMAC(m5CList, M);
            }
            if (m20CList.size() == N + 1) {
                mB = getMAC(m20CList, N);
            }
            float x = candleEntry.getX();

            // The trend flag only follows mA > mB once mB is set, so the first 20 candles keep the
            // initial true and no marker can fire there.
            currentBoolean = mB > 0 ? (mA > mB) : currentBoolean;
            //判断是否出现差异（如果没有mb与ma不进行差异判断）
            if (currentBoolean != lastBoolean && mB > 0) {
                // A flip to false adds a K point 0.1% above the high, and a flip to true adds a D
                // point 0.1% below the low; e.g. a high of 100 puts the K point at 100.1. drawKD
                // keeps the last label on later candles until the next flip.
                if (!currentBoolean) {
                    drawKD = "K";
                    transformK.add(new Entry(x, (float) (candleEntry.getHigh() + candleEntry.getHigh() * 0.001)));
                } else {
                    drawKD = "D";
                    transformD.add(new Entry(x, (float) (candleEntry.getLow() - candleEntry.getLow() * 0.001)));
                }
            }


            EntryData entryData = new EntryData(currentBoolean, drawKD);
            entryData.time = ((EntryData) candleEntry.getData()).time;
            // Both lists are rebuilt from the whole input on each pass, so after the loop they
            // hold the 5- and 20-close averages ending at each candle from index 4 and 19 on.
            As = getMAEntries(values, M);
            Bs = getMAEntries(values, N);


            CandleEntry finalCandleEntry;
            // Shadows keep the real high and low, but the body runs from low to high when mA >= mB
            // and from high to low otherwise, so body direction shows the average comparison;
            // while mB is still 0 this first branch is taken for any non-negative mA.
            if (mA >= mB) {
                finalCandleEntry = new CandleEntry(x, candleEntry.getHigh(), candleEntry.getLow(), candleEntry.getLow(),
                        candleEntry.getHigh(), entryData);
            } else {
                finalCandleEntry = new CandleEntry(x, candleEntry.getHigh(), candleEntry.getLow(), candleEntry.getHigh(),
                        candleEntry.getLow(), entryData);
            }


            transformList.add(finalCandleEntry);

            lastBoolean = currentBoolean;
        }
    }


    /**
     * 计算真实cList的平均值
     */

    public Float getMAC(List<Float> cList, int index) {
        float sumC = 0;
        if (cList != null) {
            //除当前值外
            for (int i = 0; i < cList.size() - 1; i++) {
                sumC += cList.get(i);
            }
        }
        return sumC / index;
    }


    /**
     * description：得到MA值(计算历史数据)
     *
     * @param days 周期
     */
    private List<Entry> getMAEntries(List<CandleEntry> entryList, int days) {
        // Averages the closes of the days candles ending at i; the result starts at index days-1
        // and is empty for shorter input.
        List<Entry> MAs = new ArrayList<>();
        if (entryList != null) {
            for (int i = days - 1; i < entryList.size(); i++) {
                float mPs = 0;
                for (int j = 0; j < days; j++) {
                    mPs += entryList.get(i - j).getClose();
                }
                float mP = mPs / days;
                Entry entry = new Entry(entryList.get(i).getX(), mP);
                MAs.add(entry);
            }
        }
        return MAs;
    }


    public List<Entry> getAs() {
        return As;
    }


    public List<Entry> getBs() {
        return Bs;
    }


    public List<CandleEntry> getTransformList() {
        return transformList;
    }

    public List<Entry> getTransformK() {
        return transformK;
    }

    public List<Entry> getTransformD() {
        return transformD;
    }

}
