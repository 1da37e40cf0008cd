/*
 * Lists fund transfer records, one TransfeRecordBean per row, on top of BaseRVAdapter, which
 * supplies mList and the row's view lookup. Each row shows a status, a formatted time and the
 * amount. Rows whose status contains "提现" also show the record's message.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.TransfeRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FundRecordAdapter extends BaseRVAdapter {
    /**
     * One formatter is shared by all rows and uses the device's default time zone.
     * SimpleDateFormat is not thread-safe, so it should only be used on the binding thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);

    public FundRecordAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_fund_record;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        TextView tv_status = (TextView) holder.getViewHolder().get(R.id.tv_status);
        TextView tv_time = (TextView) holder.getViewHolder().get(R.id.tv_time);
        TextView money_number = (TextView) holder.getViewHolder().get(R.id.money_number);
        TextView tv_content = (TextView) holder.getViewHolder().get(R.id.tv_content);
        TransfeRecordBean bean = (TransfeRecordBean) mList.get(position);
        tv_status.setText(bean.getStatus_str());
        // add_time is scaled by 1000 from seconds to the milliseconds Date expects; for example,
        // 90 becomes 90000 ms.
        tv_time.setText(dateFormat.format(new Date((long) (bean.getAdd_time() * 1000))));
        // The sign is always "+", whatever the record type.
        money_number.setText("+ ¥" + bean.getAmount());
        // Both branches set visibility and text because rows are recycled. Clearing the message
        // here keeps an earlier withdrawal message from appearing on another record.
        if (bean.getStatus_str().contains(("提现"))) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(bean.getMsg());
        } else {
            tv_content.setVisibility(View.GONE);
            tv_content.setText("");
        }
    }

}
