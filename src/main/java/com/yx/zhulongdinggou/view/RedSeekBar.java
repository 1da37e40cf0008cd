/*
 * Red variant of MySeekBar that supplies its own layout through the setContentView hook.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.yx.zhulongdinggou.R;

public class RedSeekBar extends MySeekBar {

    public RedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_red_seekbar, this, true);
    }
}
