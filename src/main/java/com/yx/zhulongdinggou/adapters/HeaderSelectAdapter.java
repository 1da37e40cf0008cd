/*
 * Shows selectable avatar images, one HeaderSelectBean per row, loading each bean's avatar into
 * the row's ImageView through GlideUtils. List storage and view lookup come from BaseRVAdapter.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.HeaderSelectBean;
import com.yx.zhulongdinggou.utils.GlideUtils;

import java.util.List;

public class HeaderSelectAdapter extends BaseRVAdapter {
    public HeaderSelectAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_select_header;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        ImageView icon_img = (ImageView) holder.getViewHolder().get(R.id.icon_img);
        HeaderSelectBean bean = (HeaderSelectBean) mList.get(position);
        GlideUtils.showImageOptions(mContext, bean.getAvatar(), icon_img);
    }
}
