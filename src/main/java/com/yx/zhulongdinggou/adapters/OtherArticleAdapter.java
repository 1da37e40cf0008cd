/*
 * Lists articles from HomeHotBean items read from the shared mList by position. Each row shows the
 * add time and title as given, plus a top tag that appears only when add_name is non-empty.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.utils.StringUtil;

import java.util.List;

public class OtherArticleAdapter extends BaseRVAdapter<HomeHotBean> {
    private int selectedPosition = 0;

    public OtherArticleAdapter(final Context context, List<HomeHotBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_hot_other;
    }

    @Override
    public void onBindView( BaseRVHolder holder, int position) {
        HomeHotBean homeHotBean = mList.get(position);
        TextView tv_time = (TextView) holder.getViewHolder().get(R.id.tv_time);
        TextView tv_top = (TextView) holder.getViewHolder().get(R.id.tv_top);
        TextView tv_title = (TextView) holder.getViewHolder().get(R.id.tv_title);
        tv_time.setText(homeHotBean.add_time);
        tv_title.setText(homeHotBean.title);
        // Visibility is set in both cases, so a recycled row never keeps the tag state of an
        // earlier article.
        tv_top.setVisibility(StringUtil.isEmpty(homeHotBean.add_name) ? View.GONE : View.VISIBLE);
    }

}
