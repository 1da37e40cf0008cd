// Stand-in for the MPAndroidChart library (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Holds the chart size, the content rectangle (chart minus offsets) and the touch matrix that
 * carries the user's zoom and pan. The touch matrix works in content-relative pixels: x runs from
 * 0 to the content width, y from minus the content height to 0.
 */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft();
        float top = offsetTop();
        float right = offsetRight();
        float bottom = offsetBottom();
        mChartHeight = height;
        mChartWidth = width;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() {
        return mChartHeight > 0 && mChartWidth > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /**
     * Takes over the given matrix as the new touch matrix, clamped to the allowed zoom and pan.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // The touch listener passes the touch matrix itself; copying it onto itself is skipped.
        if (newMatrix != mMatrixTouch) {
            // Only the touch matrix is clamped and returned here, and newMatrix itself is left as
            // passed; MPAndroidChart also copies the clamped values back into newMatrix and
            // returns newMatrix.
            mMatrixTouch.set(newMatrix);
        }
        limitTransAndScale(mMatrixTouch, mContentRect);
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    /**
     * Keeps the scale within its limits and the translation such that the zoomed content always
     * covers the content rectangle.
     */
    public void limitTransAndScale(Matrix matrix, RectF content) {
        float[] vals = new float[9];
        matrix.getValues(vals);
        mScaleX = Math.min(Math.max(mMinScaleX, vals[Matrix.MSCALE_X]), mMaxScaleX);
        mScaleY = Math.min(Math.max(mMinScaleY, vals[Matrix.MSCALE_Y]), mMaxScaleY);

        float width = content.width();
        float height = content.height();
        // This stub allows no drag-offset margin, so the content can never be pulled past its
        // edges; MPAndroidChart widens both translation bounds by its drag offsets.
        float transX = Math.min(Math.max(vals[Matrix.MTRANS_X], -width * (mScaleX - 1f)), 0f);
        float transY = Math.max(Math.min(vals[Matrix.MTRANS_Y], height * (mScaleY - 1f)), 0f);

        vals[Matrix.MTRANS_X] = transX;
        vals[Matrix.MSCALE_X] = mScaleX;
        vals[Matrix.MTRANS_Y] = transY;
        vals[Matrix.MSCALE_Y] = mScaleY;
        matrix.setValues(vals);
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale < 1f ? 1f : xScale;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public boolean isInBoundsX(float x) {
        return x + 1 >= mContentRect.left && x - 1 <= mContentRect.right;
    }

    public boolean isInBoundsY(float y) {
        return y + 1 >= mContentRect.top && y - 1 <= mContentRect.bottom;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }
}
