/*
 * Ties a BaseViewHolder cache to each RecyclerView row, so a recycled row keeps its cached views.
 */
package com.yx.zhulongdinggou.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of BaseRVAdapter; its views are reached through getViewHolder().get(id).
 */
public class BaseRVHolder extends RecyclerView.ViewHolder {
    private final BaseViewHolder mViewHolder;

    public BaseRVHolder(View itemView) {
        super(itemView);
        // Built once per row, so the cache lives as long as the row view does.
        mViewHolder = new BaseViewHolder(itemView);
    }

    public BaseViewHolder getViewHolder() {
        return mViewHolder;
    }
}
