/*
 * Returning false from canScrollVertically stops the RecyclerView from taking vertical drags, so
 * the scrolling parent moves instead; horizontal behaviour is inherited unchanged.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不能纵向滚动的 LinearLayoutManager，用于嵌在滚动容器里的列表。
 */
public class NoScrollLayoutManager extends LinearLayoutManager {

    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
