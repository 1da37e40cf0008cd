/*
 * Welfare page with three task sections (tenday, day and week), each shown by a WelfareAdapter
 * over its own list. It also shows a points total, a sign-in button, a points-exchange button and
 * an optional banner image. refreshDataSource reads the cached user info for points and sign-in
 * state, then calls loadWelfareData, which refills the three lists and shows or hides each
 * section. A tapped task goes through itemClick, which either routes to a screen or claims the
 * reward. A successful claim calls updateUserDetail, and the EVENTCODE_UPDATE_USER event reruns
 * refreshDataSource, so tasks and points are redrawn.
 */
package com.yx.zhulongdinggou.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.BeforeRechargeActivity;
import com.yx.zhulongdinggou.activitys.EditNickNameActivity;
import com.yx.zhulongdinggou.activitys.PointsMallActivity;
import com.yx.zhulongdinggou.activitys.SignActivity;
import com.yx.zhulongdinggou.activitys.TakeMoneyActivity;
import com.yx.zhulongdinggou.adapters.WelfareAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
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

/**
 * 福利页面
 */
public class WelfareFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = "WelfareFragment";
    private RecyclerView tenday_rv, day_rv, week_rv;
    private LinearLayout tenday_ll, day_ll, week_ll;

    /**
     * These are the lists handed to the three adapters. loadWelfareData clears and refills these
     * same objects in place before notifying, and they are never reassigned.
     */
    private List<WelfareTaskBean.DayBean> tendayList;
    private List<WelfareTaskBean.DayBean> dayList;
    private List<WelfareTaskBean.DayBean> weekList;

    private WelfareAdapter tendayAdapter;
    private WelfareAdapter dayAdapter;
    private WelfareAdapter weekAdapter;

    private TextView h_integral;
    private TextView signImg;
    private TextView signTitle;
    private SignDialog mSignDialog;//签到dialog
    private ImageView welfareExchange, welfare_gif;

    @Override
    protected void initVariable() {
        // Needs the RecyclerViews already bound by findViews. The lists start empty, so the
        // sections render no rows until the first load.
        tendayList = new ArrayList<>();
        dayList = new ArrayList<>();
        weekList = new ArrayList<>();

        tenday_rv.setLayoutManager(new NoScrollLayoutManager(mContext));
        day_rv.setLayoutManager(new NoScrollLayoutManager(mContext));
        week_rv.setLayoutManager(new NoScrollLayoutManager(mContext));

        tendayAdapter = new WelfareAdapter(mContext, tendayList);
        tenday_rv.setAdapter(tendayAdapter);

        dayAdapter = new WelfareAdapter(mContext, dayList);
        day_rv.setAdapter(dayAdapter);

        weekAdapter = new WelfareAdapter(mContext, weekList);
        week_rv.setAdapter(weekAdapter);

        // All three listeners pass the tapped DayBean to itemClick, so the three sections behave
        // alike.
        tendayAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<WelfareTaskBean.DayBean>() {
            @Override
            public void onItemClick(List<WelfareTaskBean.DayBean> datas, View itemView, int position, long Id) {
                WelfareTaskBean.DayBean dayBean = datas.get(position);
                itemClick(dayBean);
            }
        });
        dayAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<WelfareTaskBean.DayBean>() {
            @Override
            public void onItemClick(List<WelfareTaskBean.DayBean> datas, View itemView, int position, long Id) {
                WelfareTaskBean.DayBean dayBean = datas.get(position);
                itemClick(dayBean);
            }
        });
        weekAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<WelfareTaskBean.DayBean>() {
            @Override
            public void onItemClick(List<WelfareTaskBean.DayBean> datas, View itemView, int position, long Id) {
                WelfareTaskBean.DayBean dayBean = datas.get(position);
                itemClick(dayBean);
            }
        });
    }

    private void itemClick(WelfareTaskBean.DayBean dayBean) {
        //status: 0.去完成 1.立即领取 2.已完成
        Log.e(TAG, "onItemClick: " + dayBean.getTitle());
        // getTaskStatus() must be non-null because equals is called on it. Status "2", or any
        // value other than "0" and "1", does nothing.
        if (dayBean.getTaskStatus().equals("0")) {
            if (dayBean.getLink().equals("app://toSaving")) {
                gotoActivity(mContext, BeforeRechargeActivity.class, null);
            } else if (dayBean.getLink().equals("app://toOrder")) {
                Log.e(TAG, "itemClick: ");
                List<GoodsAllBean> allList = myApplication.mAllList;
                // Order tasks open the market for the first product in the shared list, or show a
                // toast when that list is null or empty.
                if (allList != null && allList.size() > 0) {
                    RouteUtil.toMarketActivity(baseActivity, allList.get(0).pro_code);
                } else {
                    ToastUtil.showToast(mContext, "暂未获取商品信息");
                }
            }else if(dayBean.getLink().equals("app://toUser")){
                RouteUtil.gotoActivity(mContext, EditNickNameActivity.class, null);

            }else if(dayBean.getLink().equals("app://toWithdrawal")){
                // The withdrawal screen opens only when CertificateModule reports true; otherwise
                // this tap navigates nowhere.
                if(CertificateModule.getInstance(mContext).isCertificate(null)){
                    gotoActivity(mContext, TakeMoneyActivity.class, null);
                }
            }


        } else if (dayBean.getTaskStatus().equals("1")) {
            // Status "1" posts the reward claim.
            tasksGetIntegral(dayBean);
        } else if (dayBean.getTaskStatus().equals("2")) {

        }
    }

    private void tasksGetIntegral(WelfareTaskBean.DayBean dayBean) {
        // The bean's record id and task id are sent as strings via String.valueOf.
        mAppAction.getTaskszIntegral(String.valueOf(dayBean.getId()), String.valueOf(dayBean.getTaskId()), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext, "领取成功");
                // Reloads user info; its event 102 reloads the tasks and the points total.
                myApplication.updateUserDetail();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Failure shows the message passed to the callback, unchanged.
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void findViews(View rootView) {
        // loadWelfareData shows or hides these section containers as a whole, so an empty section
        // takes no space.
        tenday_ll = (LinearLayout) $(R.id.tenday_ll);
        day_ll = (LinearLayout) $(R.id.day_ll);
        week_ll = (LinearLayout) $(R.id.week_ll);

        tenday_rv = (RecyclerView) $(R.id.welfare_tenday_rv);
        day_rv = (RecyclerView) $(R.id.welfare_day_rv);
        week_rv = (RecyclerView) $(R.id.welfare_week_rv);

        signTitle = (TextView) $(R.id.welfare_sign_title);
        h_integral = (TextView) $(R.id.welfare_integral_text);
        signImg = (TextView) $(R.id.welfare_sign);
        welfareExchange = (ImageView) $(R.id.welfare_exchange);
        welfare_gif = (ImageView) $(R.id.welfare_gif);
    }

    @Override
    protected void setListeners() {
        signImg.setOnClickListener(this);
        // Looks up the "3" entry again at tap time and routes by its link. The view is visible
        // only if that entry had an image when setListeners ran.
        welfare_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.routePageByUrl((BaseActivity) mContext,
                        myApplication.mGifMap.get("3").link);
            }
        });
        welfareExchange.setOnClickListener(this);
        // The banner shows only when mGifMap holds entry "3" with a non-empty img; otherwise it is
        // GONE.
        GifBean gifBean = myApplication.mGifMap.get("3");
        if (gifBean != null && !TextUtils.isEmpty(gifBean.img)) {
            welfare_gif.setVisibility(View.VISIBLE);
            GlideUtils.showImageFitxyOptions(mContext, gifBean.img, welfare_gif);
        } else {
            welfare_gif.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshDataSource() {
        if (DataUtils.isLogin(mContext)) {
            // The button is enabled first and may then be disabled by the weekend check below, so
            // the weekend rule wins: logged in on a Saturday, it ends up disabled.
            signImg.setEnabled(true);
            loadWelfareData();
            // userInfo is read without a null check, so the logged-in state relies on cached user
            // info being present.
            UserInfoBean userInfo = DataUtils.getUserInfo(mContext);
            h_integral.setText("我的积分： " + userInfo.integral);
            // isSign 0 shows the sign-in prompt; any other value shows the credited message.
            if (userInfo.isSign == 0) {
                signTitle.setText("连续签到，领大额积分");
            } else {
                signTitle.setText("今日签到积分已到账");
            }
        } else {
            // Logged out only resets the title. The sign button's enabled state and the points
            // text stay as they were.
            signTitle.setText("连续签到，领大额积分");
        }
        // Runs in both branches: when Utils.getWeek returns text containing 周六 or 周日, the sign
        // button is disabled.
        String week = Utils.getWeek(System.currentTimeMillis());
        if (week.contains("周六") || week.contains("周日")){
            signImg.setEnabled(false);
        }
    }

    private void loadWelfareData() {
        mAppAction.getWelfareList(new ActionCallbackListener<WelfareTaskBean>() {
            @Override
            public void onSuccess(WelfareTaskBean data) {
                // Each section follows the same rule. Null leaves the list untouched and hides the
                // section; non-null replaces the list contents, and the section is shown and
                // notified only if the new list is non-empty. Example: 3 daily tasks show day_ll
                // with 3 rows, while 0 hides it without notifying the adapter.
                if (data.getNewX() != null) {
                    tendayList.clear();
                    tendayList.addAll(data.getNewX());
                    if (tendayList.size() > 0) {
                        tenday_ll.setVisibility(View.VISIBLE);
                        tendayAdapter.notifyDataSetChanged();
                    } else {
                        tenday_ll.setVisibility(View.GONE);
                    }
                } else {
                    tenday_ll.setVisibility(View.GONE);
                }
                if (data.getDay() != null) {
                    dayList.clear();
                    dayList.addAll(data.getDay());
                    if (dayList.size() > 0) {
                        day_ll.setVisibility(View.VISIBLE);
                        dayAdapter.notifyDataSetChanged();
                    } else {
                        day_ll.setVisibility(View.GONE);
                    }
                } else {
                    day_ll.setVisibility(View.GONE);
                }
                if (data.getWeek() != null) {
                    weekList.clear();
                    weekList.addAll(data.getWeek());
                    if (weekList.size() > 0) {
                        week_ll.setVisibility(View.VISIBLE);
                        weekAdapter.notifyDataSetChanged();
                    } else {
                        week_ll.setVisibility(View.GONE);
                    }
                } else {
                    week_ll.setVisibility(View.GONE);
                }
            }

            // On failure the lists and section visibility stay as they were.
            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // A user update reruns the whole refresh: task reload, points, sign title and weekend
            // check.
            case EventConstants.EVENTCODE_UPDATE_USER:
                refreshDataSource();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons need a valid login. When isUserValidLogin returns false, nothing opens.
        if (!isUserValidLogin()) {
            return;
        }
        // Sign-in opens SignActivity and exchange opens PointsMallActivity, neither with extras.
        if (view.getId() == R.id.welfare_sign) {
            //签到
            UserInfoBean userInfo = DataUtils.getUserInfo(mContext);
            gotoActivity(mContext, SignActivity.class, null);
        } else if (view.getId() == R.id.welfare_exchange) {
            //积分兑换
            gotoActivity(mContext, PointsMallActivity.class, null);
        }
    }

    private void showSignDailog() {
        if (null == mSignDialog) {
            mSignDialog = new SignDialog(mContext, true, 80);
        }
        if (!mSignDialog.isShowing()) {
            mSignDialog.show();
        }
    }


    /**
     * 用户签到.
     */
    private void userSign() {
        mAppAction.signPost(new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext, "签到成功");
                myApplication.updateUserDetail();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }


}
