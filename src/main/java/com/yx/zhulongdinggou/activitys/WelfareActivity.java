/*
 * Task and points screen. It shows an optional promotional image, the user's points and sign-in
 * state, and three task sections, each a RecyclerView over its own list. initData refreshes
 * everything on create, on every resume and whenever an EVENTCODE_UPDATE_USER event arrives; it
 * fetches the task lists from the server only for a logged-in user. Tapping a task either
 * navigates by the task's link, claims its points or does nothing, depending on its status. The
 * sign-in button opens SignActivity and is disabled on Saturdays and Sundays.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.WelfareAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.GifBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.bean.WelfareTaskBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.NoScrollLayoutManager;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.CertificateModule;
import com.yx.zhulongdinggou.view.SignDialog;
import com.zc.mychart.model.GoodsAllBean;

import java.util.ArrayList;
import java.util.List;

public class WelfareActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "WelfareFragment";
    private RecyclerView welfare_tenday_rv,welfare_day_rv,welfare_week_rv;
    /**
     * Each list is owned by one adapter for the whole activity lifetime. loadWelfareData refills
     * them in place and never reassigns them, or the adapters would keep showing stale lists.
     */
    private List<WelfareTaskBean.DayBean> tendayList,dayList,weekList;
    private WelfareAdapter  tendayAdapter,dayAdapter,weekAdapter;
    private TextView signTitle;
    private TextView h_integral;
    private TextView signImg;
    private ImageView welfareExchange;
    private SignDialog mSignDialog;
    private ImageView welfare_gif;
    private LinearLayout tenday_ll,day_ll,week_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate is followed by onResume, so on first start initData, and the server request
        // inside it, runs twice.
        initData();
    }

    /**
     * Every branch sets each view's state again, so repeated calls are harmless.
     */
    private void initData() {
        // The image is shown only when the entry under key "3" exists and has a non-empty img;
        // otherwise it is hidden, which also keeps its click listener unreachable.
        GifBean gifBean = myApplication.mGifMap.get("3");
        if (gifBean!=null && !TextUtils.isEmpty(gifBean.img)){
            welfare_gif.setVisibility(View.VISIBLE);
            GlideUtils.showImageFitxyOptions(mContext,gifBean.img,welfare_gif);
        }else {
            welfare_gif.setVisibility(View.GONE);
        }
        if (DataUtils.isLogin(mContext)) {
            signImg.setEnabled(true);
            loadWelfareData();
            // Reads cached user info and assumes it is non-null whenever isLogin is true.
            UserInfoBean userInfo = DataUtils.getUserInfo(mContext);
            h_integral.setText("我的积分： "+userInfo.integral);
            // isSign 0 keeps the sign-in prompt; any other value shows that today's points are
            // credited.
            if (userInfo.isSign == 0){
                signTitle.setText("连续签到，领大额积分");
            }else{
                signTitle.setText("今日签到积分已到账");
            }
        }else {
            signTitle.setText("连续签到，领大额积分");
        }
        String week = Utils.getWeek(System.currentTimeMillis());
        if (week.contains("周六") ||week.contains("周日")) {
            signImg.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void findViews() {
        tenday_ll = $(R.id.tenday_ll);
        day_ll = $(R.id.day_ll);
        week_ll = $(R.id.week_ll);
        welfare_tenday_rv = $(R.id.welfare_tenday_rv);
        welfare_day_rv = $(R.id.welfare_day_rv);
        welfare_week_rv = $(R.id.welfare_week_rv);
        signTitle = $(R.id.welfare_sign_title);
        h_integral = $(R.id.welfare_integral_text);
        signImg = $(R.id.welfare_sign);
        welfareExchange = $(R.id.welfare_exchange);
        welfare_gif = $(R.id.welfare_gif);
        // The lists are created before the adapters that hold them, and findViews must run before
        // setListeners because the listeners attach to these adapters.
        tendayList = new ArrayList<>();
        dayList = new ArrayList<>();
        weekList = new ArrayList<>();
        welfare_tenday_rv.setLayoutManager(new NoScrollLayoutManager(mContext));
        welfare_day_rv.setLayoutManager(new NoScrollLayoutManager(mContext));
        welfare_week_rv.setLayoutManager(new NoScrollLayoutManager(mContext));
        tendayAdapter = new WelfareAdapter(mContext, tendayList);
        welfare_tenday_rv.setAdapter(tendayAdapter);
        dayAdapter = new WelfareAdapter(mContext, dayList);
        welfare_day_rv.setAdapter(dayAdapter);
        weekAdapter = new WelfareAdapter(mContext, weekList);
        welfare_week_rv.setAdapter(weekAdapter);
    }

    @Override
    protected void setListeners() {
        // All three sections share one handler: the clicked row is cast to DayBean and routed
        // through itemClick.
        tendayAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View v, int position, long rowId) {
                WelfareTaskBean.DayBean dayBean = (WelfareTaskBean.DayBean) data.get(position);
                itemClick(dayBean);
            }
        });
        dayAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View v, int position, long rowId) {
                WelfareTaskBean.DayBean dayBean = (WelfareTaskBean.DayBean) data.get(position);
                itemClick(dayBean);
            }
        });
        weekAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View v, int position, long rowId) {
                WelfareTaskBean.DayBean dayBean = (WelfareTaskBean.DayBean) data.get(position);
                itemClick(dayBean);
            }
        });
        signImg.setOnClickListener(this);
        welfare_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the map at click time rather than at setup, so it uses the latest link. It
                // assumes the "3" entry still exists.
                RouteUtil.routePageByUrl((BaseActivity) mContext,myApplication.mGifMap.get("3").link);
            }
        });
        welfareExchange.setOnClickListener(this);
    }

    /**
     * Dispatches on the status string: "0" opens the screen named by the task's link, "1" claims
     * the points, "2" does nothing. A null status or link throws on equals.
     */
    private void itemClick(WelfareTaskBean.DayBean dayBean) {
        // 0 前往任务 1领取积分 2已领取
        Log.e(TAG, "onItemClick: "+dayBean.getTitle());
        if (dayBean.getTaskStatus().equals("0")){
            if (dayBean.getLink().equals("app://toSaving")){
                //跳转充值页
                RouteUtil.gotoActivity(mContext, BeforeRechargeActivity.class,null);
            }else if (dayBean.getLink().equals("app://toOrder")){
                //跳转行情页第一个合约
                Log.e(TAG, "itemClick: ");
                List<GoodsAllBean> allList = myApplication.mAllList;
                if (allList!=null && allList.size()>0){
                    RouteUtil.toMarketActivity(((BaseActivity)mContext),allList.get(0).pro_code);
                }else {
                    ToastUtil.showToast(mContext,"暂未获取商品信息");
                }
            }else if (dayBean.getLink().equals("app://toUser")){
                //跳转修改昵称页
                RouteUtil.gotoActivity(mContext, EditNickNameActivity.class,null);
            }else if (dayBean.getLink().equals("app://toWithdrawal")){
                //提现
                boolean certificate = CertificateModule.getInstance(mContext).isCertificate(null);
                // The withdrawal screen opens only when the certification check passes; otherwise
                // nothing else happens here.
                if (certificate){
                    RouteUtil.gotoActivity(mContext, TakeMoneyActivity.class,null);
                }
            }
        }else if (dayBean.getTaskStatus().equals("1")){
            //领取任务
            tasksGetIntegral(dayBean);
        }else if (dayBean.getTaskStatus().equals("2")){
            //已领取
        }
    }

    /**
     * Sends the row id and task id as strings. On success it shows a toast and asks the
     * application to update user details; on failure it shows the server message. The task list
     * itself is fetched again only when initData runs.
     */
    private void tasksGetIntegral(WelfareTaskBean.DayBean dayBean) {
        mAppAction.getTaskszIntegral(String.valueOf(dayBean.getId()), String.valueOf(dayBean.getTaskId()),new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext,"领取成功");
                //刷新用户信息
                myApplication.updateUserDetail();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext,message);
            }
        });
    }

    private void loadWelfareData() {
        // For each section, a null or empty list hides it and a non-empty one replaces its rows
        // and shows it. Example: day = [] hides day_ll and leaves dayAdapter un-notified.
        mAppAction.getWelfareList(new ActionCallbackListener<WelfareTaskBean>() {
            @Override
            public void onSuccess(WelfareTaskBean data) {
                if (data.getNewX() != null) {
                        tendayList.clear();
                        tendayList.addAll(data.getNewX());
                        if (tendayList.size()>0){
                            tenday_ll.setVisibility(View.VISIBLE);
                            tendayAdapter.notifyDataSetChanged();
                        }else {
                            tenday_ll.setVisibility(View.GONE);
                        }
                } else {
                    tenday_ll.setVisibility(View.GONE);
                }
                if (data.getDay() != null) {
                    dayList.clear();
                    dayList.addAll(data.getDay());
                    if (dayList.size()>0){
                        day_ll.setVisibility(View.VISIBLE);
                        dayAdapter.notifyDataSetChanged();
                    }else {
                        day_ll.setVisibility(View.GONE);
                    }
                } else {
                    day_ll.setVisibility(View.GONE);
                }
                if (data.getWeek() != null) {
                    weekList.clear();
                    weekList.addAll(data.getWeek());
                    if (weekList.size()>0){
                        week_ll.setVisibility(View.VISIBLE);
                        weekAdapter.notifyDataSetChanged();
                    }else {
                        week_ll.setVisibility(View.GONE);
                    }
                } else {
                    week_ll.setVisibility(View.GONE);
                }

            }

            // A failed request changes nothing, so the sections keep whatever the last successful
            // load showed.
            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.welfare_sign){
            RouteUtil.gotoActivity(mContext, SignActivity.class,null);
        }else if (v.getId() == R.id.welfare_exchange){
            RouteUtil.gotoActivity(mContext, PointsMallActivity.class,null);
        }
    }

    /**
     * A user-update event reruns initData, which reloads the points, the sign-in text and the task
     * lists.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int code = eventCenter.getEventCode();
        switch (code) {
            case EventConstants.EVENTCODE_UPDATE_USER:
                initData();
                break;
        }
    }
}
