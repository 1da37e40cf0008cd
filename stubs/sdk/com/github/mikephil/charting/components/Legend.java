// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Legend settings and its entries (label and colour per data set). This stand-in draws the legend
 * in one row at the top left inside the content, the only placement the app uses.
 */
public class Legend extends ComponentBase {
    /**
     * The library's Legend starts at BOTTOM alignment, drawn outside the content, with a SQUARE
     * form; this stub starts at TOP, inside, with LINE.
     */
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.TOP;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = true;
    private LegendForm mShape = LegendForm.LINE;
    private List<String> mLabels = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        LINE
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setEntries(List<String> labels, List<Integer> colors) {
        mLabels = labels;
        mColors = colors;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
