/*
 * Caches findViewById results per id for one item view, in a SparseArray.
 */
package com.yx.zhulongdinggou.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds views inside one item view and remembers them, so each id is looked up only once.
 */
public class BaseViewHolder {
    private final View mItemView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        mItemView = itemView;
    }

    public View get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            // A missing id stores null, so asking for that id again repeats the search.
            mViews.put(viewId, view);
        }
        return view;
    }
}
