/*
 * Builds slow KDJ K and D lines from candles at construction: a raw stochastic value over 9
 * candles is smoothed twice, each step averaging toward the new value, to give K, and D is a
 * 3-point moving average of K. Each K entry carries a boolean set when K lies below D, for the
 * chart to choose a fill. Results are read through getKs and getDs; fewer than 9 candles leave
 * both empty.
 */
package com.zc.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.zc.mychart.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class SKDJEntrys {
    //要计算的天数
    private final int N = 9;
    //要的SMA 的天数
    private final int M = 3;
    private List<Entry> Ks = new ArrayList<Entry>();
    private List<Entry> Ds = new ArrayList<Entry>();

    /**
     * rsvList holds the once-smoothed values and mRsvList the raw rounded RSVs; mDList is filled
     * by getMAD.
     */
    private List<Float> rsvList = new ArrayList<Float>();
    private List<Float> mDList = new ArrayList<Float>();
    private List<Float> mRsvList = new ArrayList<Float>();
    public SKDJEntrys(List<CandleEntry> mValues){
        if (mValues != null && mValues.size() > 0) {
            float mRsv = 0;
            float rsv;
            Float[] wrs;
            float high, low;
            for (int i = N - 1; i < mValues.size(); i++) {
                wrs = getHighAndLowByK(i, mValues);
                high = wrs[0];
                low = wrs[1];

                // A flat range would divide by zero, so RSV is 0 there; e.g. high 20, low 10,
                // close 15 gives 50.
                if (high != low) {
                    rsv = (mValues.get(i).getClose() - low) / (high - low) * 100;
                } else {
                    rsv = 0;
                }
                rsv = (float) DecimalUtil.round(rsv, 4);

                if (i == N - 1) {
                    mRsv = rsv;
                } else {
                    // Averages the new RSV with the prior smoothed value: prior 50 and RSV 70 give
                    // (140+100)/4 = 60.
                    mRsv = (rsv * 2 + 2 * mRsv) / 4;
                }
                mRsvList.add(rsv);
                rsvList.add(mRsv);
            }
            List<Float> mEMAK = getEMAK(rsvList);
            mDList = getMAD(mEMAK);

            for (int i=0;i<mEMAK.size();i++){
                boolean isFillUp = true;
                // K index i belongs to candle N+i-1, since output started at candle N-1.
                CandleEntry data = mValues.get(N+i-1);
                float k = mEMAK.get(i);
                float d = 50.0f;
                // mDList index i-M matches K index i; the first M K values get no D entry and are
                // compared against 50 instead.
                if(i>=M){
                    d = mDList.get(i-M);
                    Ds.add(new Entry(data.getX(),d));
                }
                if (k >= d) {
                    isFillUp = false;
                } else {
                    isFillUp = true;
                }
                Ks.add(new Entry(data.getX(), k, isFillUp));
            }
        }
    }

    /**
     * 获得N日内最高价和最低价
     *
     * @param n          结束点
     * @param mValuesRSV 数据集合
     * @return [最高价, 最低价]
     */
    private Float[] getHighAndLowByK(int n, List<CandleEntry> mValuesRSV) {

        Float maxTemp = mValuesRSV.get(n).getHigh();
        Float minTemp = mValuesRSV.get(n).getLow();
        Float[] tempArray = new Float[2];

        // The loop covers candles n-N+1 through n, so n must be at least N-1.
        for (int i = 0; i < N; i++) {
            maxTemp = maxTemp > mValuesRSV.get(n - i).getHigh() ? maxTemp : mValuesRSV.get(n - i).getHigh();
            minTemp = minTemp < mValuesRSV.get(n - i).getLow() ? minTemp : mValuesRSV.get(n - i).getLow();
        }

        tempArray[0] = maxTemp;
        tempArray[1] = minTemp;

        return tempArray;
    }

    /**
     * SMA计算公式 SMA（N，M）=（M*Y+(N-M)*Z’）/N 由于股市中没有Z，（N-M)*Z’一般用(N-M)*Y’来表示。
     * SMA （N，M） =（M*Y+（N-M）*Y’）/N N＝天数，M＝权重，Y＝今天的收盘价或者RSV的值，Y’＝上一周期的SMA(RSV)值 。
     *
     * @param rsvList RSV计算结果
     * @return SMAList.
     */
    public List<Float> getEMArsv(List<Float> rsvList) {
        List<Float> result = new ArrayList<Float>();

        if (rsvList != null) {
            float y = 0;

            for (int i = 0; i < rsvList.size(); i++) {
                float rsv = rsvList.get(i);

                if (i == 0) {
                    y = rsv;
                } else {
                    // Each value averages the new RSV with the previous result, seeded by the
                    // first RSV.
                    y = (rsv * 2 + 2 * y) / 4;
                }

                result.add(y);
            }
        }
        return result;
    }

    /**
     * K=(2*RSV+2*k)/4
     *
     * @param rsvList SMA 计算结果
     * @return K集合
     */
    public List<Float> getEMAK(List<Float> rsvList) {
        List<Float> kList = new ArrayList<Float>();
        float kTemp = 0;
        if (rsvList != null) {

            for (int i = 0; i < rsvList.size(); i++) {
                float rsvTemp = rsvList.get(i);
                if (i == 0) {
                    kTemp = rsvTemp;
                } else {
                    kTemp = (rsvTemp * 2 + 2 * kTemp) / 4;
                }
                kList.add(kTemp);
            }
        }
        return kList;
    }

    /**
     * 计算：sum（d1，d2...）/3
     *
     * @param kList K 集合
     * @return D 集合
     */
    public List<Float> getMAD(List<Float> kList) {
        if (kList != null) {
            float sumTemp;
            // Starting at M makes each D the mean of K at i, i-1 and i-2, e.g. 30, 45 and 60 give
            // 45; results are appended to the mDList field, which is also what is returned.
            for (int i = M; i < kList.size(); i++) {
                sumTemp = 0;
                for (int j = 0; j < M; j++) {
                    sumTemp += kList.get(i - j);
                }
                mDList.add(sumTemp / (float) M);
            }
        }
        return mDList;
    }

    public List<Entry> getKs() {
        return Ks;
    }

    public List<Entry> getDs() {
        return Ds;
    }
}
