/*
 * Renders economic calendar entries in item_home_economics rows. Each row has a country flag,
 * publish time, star rating and a title joined from country, period and indicator name. It also
 * shows previous, forecast and actual values and a verdict badge derived from the actual value and
 * the affect code. The view fields hold the most recently bound row and are reassigned on every
 * bind, so they are only meaningful inside onBindView.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.yx.zhulongdinggou.bean.CalendarBean;
import com.yx.zhulongdinggou.utils.GlideUtils;

import java.util.List;

/**
 * 首页经济数据日历adapter
 */

public class EconomicsAdapter extends BaseRVAdapter<CalendarBean> {
    private ImageView iv_country;
    private TextView tv_time;
    private RatingBar ratingBar;
    private TextView tv_title;
    private TextView tv_result;
    private TextView tv_before;
    private TextView tv_forecast;
    private TextView tv_current;
    private View view_first;

    public EconomicsAdapter(Context context, List<CalendarBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_home_economics;
    }

    @Override
    public void onBindView(BaseRVHolder mHolder, int position) {
        BaseViewHolder holder = mHolder.getViewHolder();
        iv_country = (ImageView) holder.get(R.id.iv_country);
        tv_time = (TextView) holder.get(R.id.tv_time);
        ratingBar = (RatingBar) holder.get(R.id.ratingBar);
        tv_title = (TextView) holder.get(R.id.tv_title);
        tv_result = (TextView) holder.get(R.id.tv_result);
        tv_before = (TextView) holder.get(R.id.tv_before);
        tv_forecast = (TextView) holder.get(R.id.tv_forecast);
        tv_current = (TextView) holder.get(R.id.tv_current);
        view_first = (View) holder.get(R.id.view_first);
        // The first row hides view_first with INVISIBLE, which keeps its space in the layout;
        // every later row shows it.
        if (position == 0) {
            view_first.setVisibility(View.INVISIBLE);
        } else {
            view_first.setVisibility(View.VISIBLE);
        }
        CalendarBean bean = mList.get(position);
        // A null bean skips all filling, leaving the row as it was last bound.
        if (bean != null) {
            GlideUtils.showImageCircleOptions(mContext, bean.flag_url, iv_country);
            tv_time.setText(bean.pub_time);
            ratingBar.setRating(bean.star);
            tv_title.setText(bean.country + bean.time_period + bean.indicator_name);
            // TextUtils.isEmpty treats null and "" alike, so either one marks the value as not yet
            // published, with a gray badge.
            if (TextUtils.isEmpty(bean.actual)) {
                tv_result.setText("未公布");
                tv_result.setBackgroundResource(R.drawable.shape_line_6dp_gray_02);
                tv_result.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_02));
            } else {
                // With affect 0 the badge reads 影响较小 when consensus equals actual and 利多
                // otherwise, both in the up color. With affect 1 it reads 利空 in the down color.
                // Any other code leaves the badge text and style untouched.
                if (bean.affect == 0) {//利好
                    if (bean.consensus != null && bean.consensus.equals(bean.actual)) {//预测值=公布值
                        tv_result.setText("影响较小");
                    } else {
                        tv_result.setText("利多");
                    }
                    tv_result.setBackgroundResource(R.drawable.shape_line_6dp_fde3e3);
                    tv_result.setTextColor(ContextCompat.getColor(mContext, R.color.color_up));
                } else if (bean.affect == 1) {//利空
                    tv_result.setText("利空");
                    tv_result.setBackgroundResource(R.drawable.shape_line_6dp_green_07);
                    tv_result.setTextColor(ContextCompat.getColor(mContext, R.color.color_down));
                }
            }
            String unit = "";
            // Only a unit of exactly "%" is appended to the numbers. For example, previous "3.2"
            // with unit "%" shows 前值：3.2%, while other units are dropped.
            if (!TextUtils.isEmpty(bean.unit)
                    && bean.unit.equals("%")) {
                unit = "%";
            }
            tv_before.setText("前值：" + bean.previous + unit);
            // A missing forecast or actual value shows "--" without the unit.
            tv_forecast.setText("预测：" + (TextUtils.isEmpty(bean.consensus)
                    ? "--" : bean.consensus + unit));
            tv_current.setText(TextUtils.isEmpty(bean.actual)
                    ? "--" : bean.actual + unit);
        }
    }

}
