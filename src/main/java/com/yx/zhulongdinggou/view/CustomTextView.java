/*
 * Adds no behaviour: both constructors only forward to AppCompatTextView, and the two-argument one
 * is the one XML inflation calls, so the view can be declared in layouts.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Price label of the order dialog (latest price, change, change ratio); behaves as a plain
 * TextView.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
