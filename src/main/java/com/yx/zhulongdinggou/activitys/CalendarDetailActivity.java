/*
 * Displays one market-calendar entry. onCreate takes a CalendarDetail from the calendar_model
 * Intent extra, and initDate copies its text fields into the seven TextViews bound in findViews.
 * initDate assumes both the bean and the views are non-null.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.CalendarDetail;

/**
 * 市场日历
 */
public class CalendarDetailActivity extends BaseActivity {

    private CalendarDetail bean;
    private TextView tv_detail_title;
    private TextView tv_organization;
    private TextView tv_times;
    private TextView tv_way;
    private TextView tv_date;
    private TextView tv_describe;
    private TextView tv_explain;

    @Override
    protected int setContentView() {
        return R.layout.activity_calendar_detail;
    }

    @Override
    protected void findViews() {
        tv_detail_title = (TextView) findViewById(R.id.tv_detail_title);
        tv_organization = (TextView) findViewById(R.id.tv_organization);
        tv_times = (TextView) findViewById(R.id.tv_times);
        tv_way = (TextView) findViewById(R.id.tv_way);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives a null bean, and initDate then fails on the first field it reads.
        bean = (CalendarDetail) getIntent().getSerializableExtra("calendar_model");
        initDate();
    }

    /**
     * The mapping does not follow the names: impact goes to tv_date, paraphrase to tv_describe and
     * focus to tv_explain. Layout changes must keep this pairing.
     */
    private void initDate() {
        tv_detail_title.setText(bean.title);
        tv_organization.setText(bean.institutions);
        tv_times.setText(bean.frequency);
        tv_way.setText(bean.method);
        tv_date.setText(bean.impact);
        tv_describe.setText(bean.paraphrase);
        tv_explain.setText(bean.focus);
    }
}
