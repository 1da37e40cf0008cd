/*
 * Shows each ActivityBean as one item_activity row holding only an image. The image is loaded from
 * the bean's img through GlideUtils with fit-XY options, and a tap on it opens the bean's link
 * through RouteUtil.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.ActivityBean;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.util.List;

public class ActivitysAdapter extends BaseRVAdapter<ActivityBean> {

    public ActivitysAdapter(Context context, List<ActivityBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_activity;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        // The bean is final so that the click listener created below keeps the bean of this
        // position as it was at bind time.
        final ActivityBean activityBean = mList.get(position);
        ImageView iv_activity = (ImageView) holder.getViewHolder().get(R.id.iv_activity);
        GlideUtils.showImageFitxyOptions(mContext, activityBean.img, iv_activity);
        iv_activity.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The cast requires the adapter to have been built with a BaseActivity context;
                // any other Context makes a tap throw ClassCastException.
                RouteUtil.routePageByUrl((BaseActivity) mContext, activityBean.link);
            }
        });

    }

}
