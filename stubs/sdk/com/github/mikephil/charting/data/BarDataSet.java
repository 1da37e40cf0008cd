// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars grow from 0, so the y range always includes 0. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected void calcMinMaxY(BarEntry e) {
        super.calcMinMaxY(e);
        // The library's BarDataSet keeps the raw entry range and does not pull 0 into it; this
        // stub does.
        if (0f < mYMin) mYMin = 0f;
        if (0f > mYMax) mYMax = 0f;
    }
}
