/*
 * Base for RecyclerView adapters. Subclasses give a layout id per view type and fill each
 * BaseRVHolder in onBindView; this class inflates the rows, counts them from mList and wires the
 * row clicks.
 */
package com.yx.zhulongdinggou.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter base. The list is kept by reference (callers refill it in place and call
 * notifyDataSetChanged); a null list shows no rows. A click anywhere on a row reports mList and the
 * row's position to the item click listener.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseRVHolder> {
    protected Context mContext;
    protected List<T> mList;
    private OnItemClickListener<T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(List<T> data, View view, int position, long id);
    }

    public BaseRVAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * viewType comes from getItemViewType, which is 0 unless a subclass overrides it.
     */
    public abstract int onCreateViewLayoutID(int viewType);

    /**
     * Views are reached through holder.getViewHolder().get(id), which caches each lookup.
     */
    public abstract void onBindView(BaseRVHolder holder, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Swaps the reference and redraws every row; a null list is allowed and shows nothing.
     */
    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false);
        return new BaseRVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRVHolder holder, final int position) {
        onBindView(holder, position);
        // The click listener is replaced on every bind, so a row reports the position it was last
        // bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Unless a subclass enables stable ids, the holder's id is RecyclerView.NO_ID.
                    mOnItemClickListener.onItemClick(mList, v, position, holder.getItemId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
