// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {

    float getShadowWidth();

    int getIncreasingColor();

    Paint.Style getIncreasingPaintStyle();

    int getDecreasingColor();

    Paint.Style getDecreasingPaintStyle();

    int getNeutralColor();

    boolean getShadowColorSameAsCandle();
}
