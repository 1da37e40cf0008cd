/*
 * Generic item-click callback that passes the whole list along with the clicked position.
 */
package com.yx.zhulongdinggou.interfaces;

import android.view.View;

import java.util.List;

public interface OnItemClickListener<T> {
    void onItemClick(List<T> list, View view, int position, long l);
}
