/*
 * Recolours candles by the slope of a smoothed close line. Closes go through a 35-period
 * exponential average and then a 13-point simple average of that result. The constructor builds
 * both float lists first, then walks the candles once. For each candle it makes a reshaped candle
 * with an EntryData holding the rising flag, adds a turning-point marker where the flag flips, and
 * adds a point of the smoothed line. Every input candle's data must be an EntryData because its
 * time is copied.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class GoldTransitionEntry {
    //EMA
    private final int M = 35;
    //MA
    private final int N = 13;
    //EMA计算
    private List<Float> m35CList = new ArrayList<>();
    //MA计算
    private List<Float> m13CList = new ArrayList<>();
    private List<Entry> As = new ArrayList<>();
    private List<Entry> Bs = new ArrayList<>();
    //蜡烛线
    List<CandleEntry> transformList = new ArrayList<>();
    //红绿线
    List<Entry> lineList = new ArrayList<>();
    //拐点线
    List<Entry> transformK = new ArrayList<>();
    List<Entry> transformD = new ArrayList<>();

    public GoldTransitionEntry(List<CandleEntry> values) {
        if (values != null && values.size() > 0) {
            boolean currentBoolean = true;
            boolean lastBoolean = true;
            float mA = 0;//MA13
            float mB = 0; //MA13前一日
            String drawKD = "";
            m35CList = getEMArsv(values);
            // m13CList has size-13 values, and element k averages EMA values k+1 to k+13, so it
            // ends at EMA index k+13.
            m13CList = getMArsv(m35CList);
            for (int i = 0; i < values.size(); i++) {
                CandleEntry candleEntry = values.get(i);

                // From i = 14 on, mA is the smoothed value ending at candle i and mB the one
                // ending at candle i-1; e.g. 20 candles give 7 smoothed values, and mA reads
                // indexes 1 to 6 while mB reads 0 to 5.
                if (i > N) {
                    mA = m13CList.get(i - N);
                    mB = m13CList.get(i - N - 1);
                }
                float x = candleEntry.getX();

                // The flag means the smoothed line is rising, and it only updates once mB is
                // positive, so earlier candles keep the initial true.
                currentBoolean = mB > 0 ? (mA > mB) : currentBoolean;
                if (currentBoolean != lastBoolean && mB > 0) {
                    // A turn down puts a point 0.1% above the high in transformK, and a turn up
                    // puts one 0.1% below the low in transformD; both set the same label, which
                    // stays on later candles.
                    if (!currentBoolean) {
                        drawKD = "拐点";
                        transformK.add(new Entry(x, (float) (candleEntry.getHigh() + candleEntry.getHigh() * 0.001)));
                    } else {
                        drawKD = "拐点";
                        transformD.add(new Entry(x, (float) (candleEntry.getLow() - candleEntry.getLow() * 0.001)));
                    }
                }


                EntryData entryData = new EntryData(currentBoolean, drawKD);
                entryData.time = ((EntryData) candleEntry.getData()).time;


                CandleEntry finalCandleEntry;
                // The body runs low-to-high when the line is not falling and high-to-low when it
                // falls; for i up to 13 both values are 0, so the first branch is taken.
                if (mA >= mB) {
                    finalCandleEntry = new CandleEntry(x, candleEntry.getHigh(), candleEntry.getLow(), candleEntry.getLow(),
                            candleEntry.getHigh(), entryData);
                } else {
                    finalCandleEntry = new CandleEntry(x, candleEntry.getHigh(), candleEntry.getLow(), candleEntry.getHigh(),
                            candleEntry.getLow(), entryData);
                }

                // The line series starts at the fifteenth candle, the first one that has both
                // values.
                if (i > N) {
                    lineList.add(new Entry(x, mA));
                }
                transformList.add(finalCandleEntry);
                lastBoolean = currentBoolean;
            }


        }
    }


    /**
     * description：计算EMA---以RSV的形式（全部数据）
     */
    public List<Float> getEMArsv(List<CandleEntry> entryList) {
        List<Float> rsvList = new ArrayList<>();
        float EMA = 0;
        if (entryList != null) {
            for (int i = 0; i < entryList.size(); i++) {
                float rsv = (float) (entryList.get(i).getClose());
                if (i == 0) {
                    EMA = rsv;
                } else {
                    // Weight is 2/36, seeded with the first close; the output has one value per
                    // candle.
                    EMA = (2 * rsv + (M - 1) * EMA) / (M + 1);
                }
                rsvList.add(EMA);
            }
        }
        return rsvList;
    }

    /**
     * description：计算MA----通过EMA的数据（全部数据）
     */
    public List<Float> getMArsv(List<Float> entryList) {
        List<Float> rsvList = new ArrayList<>();
        if (entryList != null) {
            // Starts at N rather than N-1, so each window is the N values ending at i and the
            // first EMA value is never averaged.
            for (int i = N; i < entryList.size(); i++) {
                float mPs = 0;
                for (int j = 0; j < N; j++) {

                    mPs += entryList.get(i - j);
                }
                float mP = mPs / N;
                rsvList.add(mP);
            }
        }
        return rsvList;
    }

    /**
     * 计算真实cList的平均值
     */

    public Float getMAC(List<Float> cList, int index) {
        // Sums all elements but the last and divides by index.
        float sumC = 0;
        if (cList != null) {
            //除当前值外
            for (int i = 0; i < cList.size() - 1; i++) {
                sumC += cList.get(i);
            }
        }
        return sumC / index;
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

    public List<Entry> getLineList() {
        return lineList;
    }
}
