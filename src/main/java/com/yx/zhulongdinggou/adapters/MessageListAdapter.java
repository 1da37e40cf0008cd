/*
 * Binds each UserMessageBean to a message row showing its content as the title, its add_time as a
 * formatted time, and a read-state label whose text and color depend on send_type.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.UserMessageBean;
import com.yx.zhulongdinggou.utils.DataTimeUtils;

import java.util.List;

public class MessageListAdapter extends BaseRVAdapter<UserMessageBean> {


    public MessageListAdapter(Context context, List<UserMessageBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_my_message;
    }

    @Override
    public void onBindView(BaseRVHolder holder,int position) {
        UserMessageBean bean=mList.get(position);
        TextView tv_title=(TextView) holder.getViewHolder().get(R.id.tv_title);
        TextView tv_time=(TextView) holder.getViewHolder().get(R.id.tv_time);
        TextView tv_remind=(TextView) holder.getViewHolder().get(R.id.tv_remind);
        ImageView iv_dot=(ImageView)holder.getViewHolder().get(R.id.iv_dot);

        tv_title.setText(bean.content);

        // add_time is scaled by 1000L, so the multiplication runs in long arithmetic and cannot
        // overflow int, e.g. 86400 becomes 86,400,000.
        tv_time.setText(DataTimeUtils.formatYHDHMTime(bean.add_time*1000L));

        // send_type 0 gets the first label in color_up; any other value gets the second label in
        // color_black_03.
        if (bean.send_type==0){
            tv_remind.setText("未读");
            tv_remind.setTextColor(ContextCompat.getColor(mContext,R.color.color_up));
        }else {
            tv_remind.setText("已读");
            tv_remind.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_03));
        }

    }
}
