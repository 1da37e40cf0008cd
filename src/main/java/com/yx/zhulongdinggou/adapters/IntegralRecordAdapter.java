/*
 * Lists point records, showing each record's remark, its add time as a formatted date and its
 * signed point change coloured by direction.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.IntegralRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IntegralRecordAdapter extends BaseRVAdapter {
    private SimpleDateFormat dateFormat;

    public IntegralRecordAdapter(Context mContext, List mList) {
        super(mContext, mList);
        // One formatter per adapter, reused on every bind; it renders in yyyy-MM-dd HH:mm:ss with
        // the CHINA locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_integral_record;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        TextView title = (TextView) holder.getViewHolder().get(R.id.title_tv);
        TextView time = (TextView) holder.getViewHolder().get(R.id.time_tv);
        TextView integral = (TextView) holder.getViewHolder().get(R.id.integral_tv);
        IntegralRecordBean bean = (IntegralRecordBean) mList.get(position);
        title.setText(bean.getRemark());
        // add_time is in seconds; the multiply is done in double so millisecond timestamps keep
        // their precision.
        time.setText(dateFormat.format(new Date((long) (bean.getAdd_time() * 1000.0))));
        // Positive counts get the up colour and an explicit plus sign. Zero and negative counts
        // use the down colour and are shown as given, so a negative value carries its own minus
        // sign.
        Integer num = Integer.valueOf(bean.getIntegral_num());
        if (num > 0) {
            integral.setTextColor(ContextCompat.getColor(mContext, R.color.color_up));
            integral.setText("+" + bean.getIntegral_num());
        } else {
            integral.setTextColor(ContextCompat.getColor(mContext, R.color.color_down));
            integral.setText(bean.getIntegral_num());
        }
    }
}
