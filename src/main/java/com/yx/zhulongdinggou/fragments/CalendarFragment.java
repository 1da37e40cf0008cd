/*
 * Shows a row of days from the application's shared date list, with the economic calendar entries
 * for the selected day beneath it. initVariable wires the day grid and the entry list once.
 * refreshDataSource loads entries on the first fetch, reusing the application's cached calendar
 * list when it is non-empty. Tapping a day fetches that day's entries again, and tapping an entry
 * loads its detail and opens the detail screen.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.EconomicsAdapter;
import com.yx.zhulongdinggou.adapters.HomeDayAdapter;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.CalendarBean;
import com.yx.zhulongdinggou.bean.CalendarDetail;
import com.yx.zhulongdinggou.bean.DayBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends BaseFragment {
    private MyGridView gv_day;
    private HomeDayAdapter dayAdapter;
    private EconomicsAdapter mEconomicsAdapter;

    private List<DayBean> mDayList = new ArrayList<>();
    private DayBean mDayBean;
    private RecyclerView rv_calendar;
    private List<CalendarBean> mCalendarList = new ArrayList<>();

    /**
     * 初始化变量
     */
    @Override
    protected void initVariable() {
        // Uses the application's date list directly; if it is empty, the method returns before
        // creating any adapter, so the later getCalendarData calls return early and nothing loads.
        mDayList = myApplication.dates;
        if (mDayList.isEmpty()) {
            return;
        }
        // The null checks keep repeated initVariable calls from rebuilding adapters and listeners.
        if (dayAdapter == null) {
            // Until the user taps a day, the first day in the list is the selected one.
            mDayBean = mDayList.get(0);
            dayAdapter = new HomeDayAdapter(mContext, mDayList);
            gv_day.setAdapter(dayAdapter);
            gv_day.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped day in the grid, then forces a fresh fetch for it rather
                    // than using the cache.
                    dayAdapter.setPosition(position);
                    mDayBean = mDayList.get(position);
                    getCalendarData(false);
                }
            });
        }
        // mCalendarList is the same list object the adapter shows, so positions from a click index
        // into it correctly.
        if (mEconomicsAdapter == null) {
            mEconomicsAdapter = new EconomicsAdapter(mContext, mCalendarList);
            mEconomicsAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List data, View view, int position, long id) {
                    // The entry's data_id is sent to fetch its detail; the detail screen opens
                    // only when the response is non-null.
                    CalendarBean calendarBean = mCalendarList.get(position);
                    mAppAction.getCalendarDetail(calendarBean.data_id, new ActionCallbackListener<CalendarDetail>() {
                        @Override
                        public void onSuccess(CalendarDetail data) {
                            if (data != null) {
                                RouteUtil.toCalendarDetailActivity(baseActivity,data);
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String message) {

                        }
                    });
                }
            });
            rv_calendar.setLayoutManager(new LinearLayoutManager(mContext));
            rv_calendar.setAdapter(mEconomicsAdapter);
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void findViews(View mView) {
        gv_day = $(R.id.gv_day);
        rv_calendar = $(R.id.rv_calendar);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void refreshDataSource() {
        // Loads only when nothing has been fetched yet, and passes isInit true so the cached list
        // can be reused.
        if (!isHasFetchData()) {
            getCalendarData(true);
        }
    }

    /**
     * isInit true takes the cached application list if it has entries and fetches otherwise;
     * isInit false always fetches for mDayBean's fullDay.
     */
    private void getCalendarData(boolean isInit) {
        // Returns early when initVariable bailed out on an empty date list and never created the
        // adapter.
        if (mEconomicsAdapter == null) {
            return;
        }
        // With no selected day, the request is made with an empty day string.
        String day = "";
        if (mDayBean != null) {
            day = mDayBean.fullDay;
        }
        if (isInit) {
            if (myApplication.calendarList.isEmpty()) {
                myApplication.getCalendarData(day, new ActionCallbackListener<List<CalendarBean>>() {
                    @Override
                    public void onSuccess(List<CalendarBean> data) {
                        // Replaces the field and the adapter's data together, so later clicks look
                        // up positions in the new list.
                        mCalendarList = data;
                        mEconomicsAdapter.setData(mCalendarList);

                    }

                    @Override
                    public void onFailure(String errorCode, String message) {

                    }
                });
            } else {
                mCalendarList = myApplication.calendarList;
                mEconomicsAdapter.setData(mCalendarList);
            }
        } else {
            myApplication.getCalendarData(day, new ActionCallbackListener<List<CalendarBean>>() {
                @Override
                public void onSuccess(List<CalendarBean> data) {
                    mCalendarList = data;
                    mEconomicsAdapter.setData(mCalendarList);

                }

                @Override
                public void onFailure(String errorCode, String message) {

                }
            });

        }
    }


}
