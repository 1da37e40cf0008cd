/*
 * Draws a row of day cells for a list-based adapter view and highlights the one cell whose
 * position equals mPosition. getView inflates a row or reuses one, caching its views in a
 * ViewHolder stored as the view's tag. CommonAdapter supplies mInflater, mDatas and mContext.
 * setPosition moves the highlight and redraws every cell.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.DayBean;

import java.util.List;

public class HomeDayAdapter extends CommonAdapter<DayBean> {
    /**
     * Defaults to 0, so the first day is highlighted until setPosition is called. A value outside
     * the list leaves every cell unhighlighted.
     */
    private int mPosition;

    public HomeDayAdapter(Context context, List<DayBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_index_day, parent, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            // A reused view always carries the ViewHolder that its constructor stored as the tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    class ViewHolder {
        private TextView day_time, day_desc;
        private LinearLayout ll_day;

        ViewHolder(View itemView) {
            itemView.setTag(this);
            day_desc = itemView.findViewById(R.id.day_desc);
            day_time = itemView.findViewById(R.id.day_time);
            ll_day = itemView.findViewById(R.id.ll_day);
        }

        void setData(int position){
            DayBean bean = mDatas.get(position);
            day_time.setText(bean.dayNumber);
            day_desc.setText(bean.day_desc);
            // Both branches set the background and both text colours, so a recycled cell loses any
            // earlier highlight.
            if (position == mPosition) {
                ll_day.setBackgroundResource(R.drawable.shape_6dp_theme);
                day_time.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                day_desc.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            } else {
                ll_day.setBackgroundResource(R.color.color_transparent);
                day_time.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_01));
                day_desc.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_01));
            }
        }
    }

    /**
     * Callers pass the tapped index; the whole list is redrawn so the old cell drops its highlight
     * and the new one gains it.
     */
    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

}
