/*
 * Draws a leading part of the radio button's label bold, in a chosen color and at an absolute
 * pixel size. That leading part is the first mBigLength characters, or, when mBigLength is 0 or
 * less, everything except the last mSmallLength characters. The constructor and each setter
 * reapply setContent to the current text, so the styling always reflects the latest settings.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.yx.zhulongdinggou.R;

public class MyRadioButton extends AppCompatRadioButton {

    private int mBigColor;
    private float mBigSize;

    private int mSmallLength;
    private int mBigLength;

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        mSmallLength = array.getInt(3, 0);
        mBigLength = array.getInt(1, 0);
        mBigSize = array.getDimension(2, 0);
        // The color defaults to -1, which as an ARGB int is opaque white; the size defaults to 0.
        mBigColor = array.getColor(0, -1);
        array.recycle();
        setContent(getText());
    }

    public void setBigColor(@ColorInt int bigColor) {
        mBigColor = bigColor;
        setContent(getText());
    }

    public void setBigLength(int bigLength) {
        mBigLength = bigLength;
        setContent(getText());
    }

    public void setContent(CharSequence content) {
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        // Example with the text "12.5元" (length 5): bigLength 2 styles "12"; bigLength 0 with
        // smallLength 1 styles the range 0 to 4, which is "12.5".
        if (mBigLength > 0) {
            span.setSpan(new ForegroundColorSpan(mBigColor), 0, mBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without the dip flag AbsoluteSizeSpan reads the size as pixels, which matches the
            // pixel value returned by getDimension.
            span.setSpan(new AbsoluteSizeSpan((int) mBigSize), 0, mBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, mBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new ForegroundColorSpan(mBigColor), 0, content.length() - mSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan((int) mBigSize), 0, content.length() - mSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length() - mSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Calls the inherited setText rather than setContent, so the spans are applied exactly as
        // built.
        setText(span);
    }
}
