/*
 * Shows experience records as item_exp_record rows, each with its remark, time text and points
 * gained. The raw list must hold only EXPRecordBean, because each item is cast on bind.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.EXPRecordBean;

import java.util.List;

public class EXPRecordAdapter extends BaseRVAdapter {

    public EXPRecordAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_exp_record;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        TextView title_tv = (TextView) holder.getViewHolder().get(R.id.title_tv);
        TextView time_tv = (TextView) holder.getViewHolder().get(R.id.time_tv);
        TextView exp_tv = (TextView) holder.getViewHolder().get(R.id.exp_tv);//+1

        EXPRecordBean expRecordBean = (EXPRecordBean) mList.get(position);
        title_tv.setText(expRecordBean.getRemark());
        time_tv.setText(expRecordBean.getAdd_time_str());
        // A plus sign is always put in front, so an integral_num of 5 shows as "+5".
        exp_tv.setText("+"+expRecordBean.getIntegral_num());

    }

}
