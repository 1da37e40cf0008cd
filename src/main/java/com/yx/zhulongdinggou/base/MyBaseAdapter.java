/*
 * Base for ListView adapters. getView inflates a row from getItemResource only when the ListView
 * has no row to reuse, stores a ViewHolder in its tag, and passes the row and holder to
 * getItemView for the subclass to fill.
 */
package com.yx.zhulongdinggou.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter base: rows are inflated from getItemResource() and reused, and subclasses fill
 * them in getItemView through the row's ViewHolder.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public MyBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public abstract int getItemResource();

    /**
     * Must return convertView or a view built the same way, since reused rows are expected to
     * carry a ViewHolder tag.
     */
    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A single layout serves every row, because the reused rows are assumed to share it.
            convertView = LayoutInflater.from(mContext).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            // The tag links the holder to the row, so its cached views survive reuse.
            convertView.setTag(holder);
        } else {
            // The cast assumes every reused row came from this adapter and still holds its
            // ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public static class ViewHolder {
        private final View mConvertView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        /**
         * Looks up an id inside the row once and caches it; an id not found is cached as null, so
         * it is searched again on the next call.
         */
        public View getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mConvertView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}
