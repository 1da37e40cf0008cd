/*
 * Binds retail coupon rows: each RetailTicketBean fills the face value, issue date and expiry date
 * text views of item_retail_ticket_list.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.yx.zhulongdinggou.bean.RetailTicketBean;

import java.util.List;

public class RetailTicketAdapter extends BaseRVAdapter{
    public RetailTicketAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_retail_ticket_list;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        BaseViewHolder mHolder = holder.getViewHolder();
        TextView face_value_tv = (TextView) mHolder.get(R.id.face_value_tv);
        TextView start_time_tv = (TextView) mHolder.get(R.id.start_time_tv);
        TextView end_time_tv = (TextView) mHolder.get(R.id.end_time_tv);
        RetailTicketBean bean = (RetailTicketBean) mList.get(position);
        // A sum of 50 shows as "零售券50元"; both dates appear exactly as the bean returns them, after
        // the issued and expires labels.
        face_value_tv.setText("零售券"+bean.getSum()+"元");
        start_time_tv.setText("发放时间:"+bean.getAdd_date());
        end_time_tv.setText("到期时间:"+bean.getEnd_date());
    }
}
