/*
 * A MySeekBar whose overridden setContentView returns the green seek bar layout, inflated and
 * attached to this view.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.yx.zhulongdinggou.R;

public class GreenSeekBar extends MySeekBar {

    public GreenSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_green_seekbar,this,true);
    }
}
