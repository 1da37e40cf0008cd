/*
 * The constructor sets a single line, marquee ellipsizing and an unlimited repeat count, and
 * isFocused always returns true, so every instance scrolls at the same time.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls endlessly; it reports itself focused so the marquee runs without
 * real focus (e.g. inside a TextViewSwitcher item).
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
