/*
 * The constructor reads the prefix settings from XML, then sends android:text through
 * setText(String), which rebuilds a span of prefix plus amount on every call. Only calls whose
 * argument is typed String reach this overload; calls with any other CharSequence go to
 * TextView.setText and show no prefix.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yx.zhulongdinggou.R;

/**
 * Money label: setText(String) shows the prefix (e.g. "¥") in its own colour and size, followed by
 * the amount in the view's text style. Without prefix_color the prefix keeps the text colour;
 * without prefix_size it keeps the text size.
 */
public class MoneyTextView extends AppCompatTextView {
    private String mPrefix;
    private int mPrefixColor;
    private int mPrefixSize;

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView);
        String text = array.getString(R.styleable.MoneyTextView_android_text);
        mPrefix = array.getString(R.styleable.MoneyTextView_prefix);
        // Defaults to the text colour at construction time; a later setTextColor does not change
        // it.
        mPrefixColor = array.getColor(R.styleable.MoneyTextView_prefix_color, getCurrentTextColor());
        // Read in pixels, and AbsoluteSizeSpan(int) also takes pixels.
        mPrefixSize = array.getDimensionPixelSize(R.styleable.MoneyTextView_prefix_size, 0);
        array.recycle();
        if (mPrefix == null) {
            mPrefix = "";
        }
        // TextView's own constructor already showed android:text without a prefix; this call
        // replaces it with the prefixed form.
        setText(text == null ? "" : text);
    }

    public void setText(String text) {
        SpannableStringBuilder span = new SpannableStringBuilder(mPrefix);
        // EXCLUSIVE_EXCLUSIVE keeps text appended after the prefix out of its spans: for "¥"
        // followed by "12.50", only the "¥" is coloured.
        span.setSpan(new ForegroundColorSpan(mPrefixColor), 0, mPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mPrefixSize > 0) {
            span.setSpan(new AbsoluteSizeSpan(mPrefixSize), 0, mPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        span.append(text);
        super.setText(span);
    }
}
