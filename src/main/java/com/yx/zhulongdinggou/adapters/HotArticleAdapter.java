/*
 * Binds timestamped hot items to a time line and a content line taken from each bean's nested
 * data.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.utils.StringUtil;

import java.util.List;

public class HotArticleAdapter extends BaseRVAdapter<HomeHotBean> {

    private int selectedPosition = 0;

    public HotArticleAdapter(Context mContext, List<HomeHotBean> mList) {
        super(mContext, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_hot_current;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        final HomeHotBean bean = mList.get(position);
        TextView tv_time = (TextView) holder.getViewHolder().get(R.id.tv_time);
        TextView tv_content = (TextView) holder.getViewHolder().get(R.id.tv_content);
        tv_time.setText(bean.time);
        // An empty content string is replaced by a fixed "no content" placeholder, so the row
        // never shows blank.
        tv_content.setText(StringUtil.isEmpty(bean.data.content) ? "暂无内容" : bean.data.content);
    }
}
