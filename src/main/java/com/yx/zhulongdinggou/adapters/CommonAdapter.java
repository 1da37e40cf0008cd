/*
 * Keeps a list or grid adapter's rows in one list and answers count, item and id from it. Each
 * mutating method changes the list first and then calls notifyDataSetChanged, so the attached view
 * redraws from the new contents.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter base over mDatas, which is never null. A list given to the constructor
 * or to setDataSource is kept by reference; subclasses that want a copy override setDataSource.
 * getView is left to subclasses.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    public CommonAdapter(Context context) {
        // Starts with an empty mutable list, so addList and clear work before any setDataSource
        // call.
        this(context, new ArrayList<T>());
    }

    public CommonAdapter(Context context, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public void setDataSource(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addList(List<T> datas) {
        // Appends to the held list itself, which may be the caller's own list, so that list must
        // accept addAll.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }
}
