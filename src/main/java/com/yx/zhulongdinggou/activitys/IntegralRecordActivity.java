/*
 * Shows a paged list of points records for the signed-in user, filtered by kind (gained or used)
 * and by one year-month. findViews builds the list, shows the stored points total and the current
 * month, then makes the first request. The two buttons, the month dialog, pull-to-refresh and
 * load-more each change the shared fields integral_type, mouth or page and then call getListDate.
 * getListDate sends those three values to the app action; its callback replaces the list when page
 * is 1, appends to it otherwise, and rolls page back when a later page fails.
 */
package com.yx.zhulongdinggou.activitys;

import android.app.Dialog;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.IntegralRecordAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.IntegralRecordBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IntegralRecordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "IntegralRecordActivity";

    private SmartRefreshLayout refresh_layout;  //刷新加载
    /**
     * Starts at 1; every filter change and pull-to-refresh resets it to 1 so the next result
     * replaces the list instead of being appended.
     */
    private int page = 1;   //页数

    private RadioButton rb_take;        //获取
    private RadioButton rb_use;         //使用
    /**
     * Sent unchanged to getIntegralLog; onClick switches it between "1" and "2".
     */
    private String integral_type = "1";  //积分类型 1获取  2使用
    private TextView select_time;       //选择时间
    private TextView integral_number;   //积分数量

    private RecyclerView recyclerView;
    private IntegralRecordAdapter adapter;
    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<IntegralRecordBean> list = new ArrayList<>();

    /**
     * Formats the default month and, in showDateDialog, parses the upper limit; with this pattern
     * parse reads only the year and month, so any text after them is not used.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Month filter as a four-digit year, a dash and a two-digit month, the same shape whether it
     * comes from dateFormat or from the dialog.
     */
    private String mouth;


    @Override
    protected int setContentView() {
        return R.layout.activity_integral_record;
    }

    @Override
    protected void findViews() {
        integral_number = $(R.id.integral_number);
        select_time = $(R.id.select_time);
        rb_take = $(R.id.rb_take);
        rb_use = $(R.id.rb_use);
        refresh_layout = $(R.id.refresh_layout);
        recyclerView = $(R.id.rv_integral_record);
        refresh_layout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IntegralRecordAdapter(mContext, list);
        recyclerView.setAdapter(adapter);

        // Sets the default kind to match the initial integral_type of "1" without going through
        // onClick.
        rb_take.setChecked(true);

        UserInfoBean userInfoBean = DataUtils.getUserInfo(mContext);
        // The total is read once from the locally stored user info; the list requests do not
        // update it.
        integral_number.setText(userInfoBean.integral + "");

        mouth = dateFormat.format(new Date(System.currentTimeMillis()));    //默认当月
        select_time.setText(mouth);

        // The first load runs with page 1, type "1" and the current month.
        getListDate();
    }

    @Override
    protected void setListeners() {
        rb_take.setOnClickListener(this);
        rb_use.setOnClickListener(this);
        select_time.setOnClickListener(this);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getListDate();
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is made. A failed request rolls it
                // back.
                page++;
                getListDate();
            }
        });

    }

    //获取列表数据
    private void getListDate() {
        // Both calls close the refresh and load-more indicators after 2000 ms whatever the request
        // outcome, since the callbacks below never finish them.
        refresh_layout.finishRefresh(2000);
        refresh_layout.finishLoadMore(2000);

        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.getIntegralLog(integral_type, mouth, page, new ActionCallbackListener<List<IntegralRecordBean>>() {
            @Override
            public void onSuccess(List<IntegralRecordBean> data) {
                Log.e(TAG, "onSuccess: " + data.toString());

                // page is read when the response arrives, so a reset to 1 made in between makes
                // this response replace the list.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Only later pages are rolled back; a failed first page keeps page at 1 and leaves
                // the current list shown.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToast(mContext, message);
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rb_take) {
            integral_type = "1";
            page = 1;
            getListDate();
            // Both buttons are set explicitly so only the one just clicked stays checked; the same
            // holds in the branch below.
            rb_take.setChecked(true);
            rb_use.setChecked(false);


        } else if (v.getId() == R.id.rb_use) {
            integral_type = "2";
            page = 1;
            getListDate();
            rb_take.setChecked(false);
            rb_use.setChecked(true);


        } else if (v.getId() == R.id.select_time) {
            showDateDialog();

        }
    }


    //选择日期
    private void showDateDialog() {
        try {
            Calendar ca = Calendar.getInstance();
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_picker, null);

            // Back and outside touches cannot close it, so only the cancel and confirm buttons
            // dismiss it.
            final Dialog mOneDrawDialog = new Dialog(mContext, R.style.dialog);
            mOneDrawDialog.setContentView(dialogView);
            mOneDrawDialog.setCanceledOnTouchOutside(false);
            mOneDrawDialog.setCancelable(false);
            mOneDrawDialog.getWindow().setGravity(Gravity.CENTER);

            final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
            // Starts on today; the null listener means the picker value is read only when confirm
            // is pressed.
            datePicker.init(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), null);
            int minYear = ca.get(Calendar.YEAR);
            String exp_start_s = minYear + "-12-31";
            // The text is the current year followed by "-12-31", which this parser reads as 1
            // December of that year at midnight; a ParseException here skips showing the dialog
            // and lands in the catch below.
            Date exp_start_d = dateFormat.parse(exp_start_s);
            // 限制最大时间为当年12月
            hideDay(datePicker);
            datePicker.setMaxDate(exp_start_d.getTime());

            final TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
            final TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOneDrawDialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset before getListDate so the chosen month's result replaces the list.
                    page = 1;
                    String m;
                    // getMonth is zero-based, so index 2 becomes "03" and index 10 becomes "11";
                    // the zero pad keeps the same yyyy-MM shape as the default value.
                    if ((datePicker.getMonth() + 1) < 10) {
                        m = "0" + (datePicker.getMonth() + 1);
                    } else {
                        m = String.valueOf(datePicker.getMonth() + 1);
                    }
                    mouth = datePicker.getYear() + "-" + m;
                    select_time.setText(mouth);
                    getListDate();
                    mOneDrawDialog.dismiss();

                }
            });

            // show is called only when the dialog is not already on screen.
            if (!mOneDrawDialog.isShowing()) {
                mOneDrawDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏日期控件中的日
    private void hideDay(DatePicker mDatePicker) {
        try {
            // getIdentifier returns 0 when the platform has no id named "day" in the "android"
            // package; then nothing is hidden.
            int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
            if (daySpinnerId != 0) {
                View daySpinner = mDatePicker.findViewById(daySpinnerId);
                // The id can exist but still be missing from this picker's view tree, so
                // findViewById may return null.
                if (daySpinner != null) {
                    daySpinner.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
