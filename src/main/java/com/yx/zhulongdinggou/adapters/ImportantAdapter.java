/*
 * Binds important-data items to a title and an HTML-rendered body.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.yx.zhulongdinggou.bean.HomeHotBean;

import java.util.List;

/**
 * 重要数据
 */
public class ImportantAdapter extends BaseRVAdapter<HomeHotBean> {
    
    public ImportantAdapter(Context context, List<HomeHotBean> mList) {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return  R.layout.item_import_data;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        BaseViewHolder viewHolder = holder.getViewHolder();
        final HomeHotBean bean = mList.get(position);
        TextView tv_title = (TextView) viewHolder.get(R.id.tv_title);
        TextView tv_content = (TextView) viewHolder.get(R.id.tv_content);
        tv_title.setText(bean.title);
        // Every img tag is removed with a regex before Html.fromHtml, so the body shows text and
        // formatting without any images; content must be non-null.
        tv_content.setText(Html.fromHtml(bean.content.replaceAll("<img[^>]*>", "")));
    }
}
