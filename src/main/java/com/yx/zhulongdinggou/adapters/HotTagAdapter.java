/*
 * Shows a horizontal tag bar in which exactly one tag is selected, the first by default. Tapping
 * another tag moves the selection, rebinds both affected rows and reports the tag text to the
 * listener passed in the constructor.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;

import java.util.List;

/**
 * 标签栏目适配器
 */
public class HotTagAdapter extends BaseRVAdapter<String> {

    private int selectedPosition = 0; // 默认选中第一个
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public HotTagAdapter(Context mContext, List<String> mList, OnTagClickListener onTagClickListener) {
        super(mContext, mList);
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_hot_tag;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        final String tag = mList.get(position);
        TextView tv_hot_tag = (TextView) holder.getViewHolder().get(R.id.tv_hot_tag);
        tv_hot_tag.setText(tag);
        // The selected look comes from the view's selected state, so each rebind recomputes it
        // from selectedPosition.
        tv_hot_tag.setSelected(position == selectedPosition);
        tv_hot_tag.setOnClickListener(v -> {
            // Tapping the tag that is already selected does nothing and fires no callback.
            if (selectedPosition == position) {
                return;
            }
            int oldPosition = selectedPosition;
            selectedPosition = position;
            // Both the old and new rows are rebound so the old one loses its selected state and
            // the new one gains it; the listener is called directly, so the constructor must
            // receive a non-null one.
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
            onTagClickListener.onTagClick(tag);
        });
    }
}
