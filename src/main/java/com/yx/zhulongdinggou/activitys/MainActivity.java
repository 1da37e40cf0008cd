/*
 * Hosts the app's bottom-tab home screen and runs its startup sequence: it may ask for
 * notification permission, sends a one-time first-launch report, builds the tab pager and checks
 * for a newer version. Once any update prompt is out of the way, initData shows a server notice
 * dialog to logged-in users or a register prompt to everyone else. Checking a radio button drives
 * the pager through onCheckedChanged, and turnToPage maps the TAB_ constants back to button
 * clicks. mPageIndex remembers the last real tab so that side trips can restore it. Events from
 * the base class open novice-coupon dialogs, and these can start a timed poll that shows a reward
 * dialog and reports it back.
 */
package com.yx.zhulongdinggou.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import cn.jpush.android.api.JPushInterface;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.MyViewPagerAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.FreshListBean;
import com.yx.zhulongdinggou.bean.ImportDialogBean;
import com.yx.zhulongdinggou.bean.NoviceCouponBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.PermissionInterceptor;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.UpdateVersionUtil;
import com.yx.zhulongdinggou.view.FirstPayDialog;
import com.yx.zhulongdinggou.view.GuideTicketDialog;
import com.yx.zhulongdinggou.view.MyDialog;
import com.yx.zhulongdinggou.view.NoScrollViewPager;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab indexes used by turnToPage and mPageIndex. They are not pager positions: for example
     * TAB_WELFATE (3) clicks rb_welfare, which shows pager item 1, and TAB_MY (4) shows pager item
     * 3.
     */
    public static int TAB_HOME = 0;
    public static int TAB_TRADE = 1;
    public static int TAB_ORDER = 2;
    public static int TAB_WELFATE = 3;
    public static int TAB_MY = 4;
    public MyViewPagerAdapter mPagerAdapter;
    /**
     * Interval between polling ticks in startLoop, in milliseconds.
     */
    private int LOOP_TIME_MILLIS = 5000;
    private RadioButton rb_home;
    private RadioButton rb_market;
    private RadioButton rb_order;
    private RadioButton rb_mine;
    private RadioButton rb_welfare;

    private RadioGroup rg_control_button;
    private NoScrollViewPager vp_main;
    /**
     * Polling timer created on the first startLoop call and reused afterwards; stopLoop cancels
     * it.
     */
    private TimeCount mTimeCount;

    /**
     * Set only when a newer server version is found; showHotActivityDialog checks it so a notice
     * never covers the update prompt.
     */
    private UpdateVersionUtil mUpdateVersionUtil;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Last tab actually shown, as a TAB_ constant. The market and failed-login branches leave it
     * unchanged so the previous tab can be re-selected.
     */
    private int mPageIndex;
    /**
     * Each dialog field below is built lazily on first use and reused on later calls.
     */
    private MyDialog guideTradeDialog;
    private Dialog mGuideRechargeDialog;
    private FirstPayDialog mFirstPayDialog;
    private GuideTicketDialog guideTicketDialog;
    private Dialog mToRegisterDialog;
    private Dialog hotActivityDialog;

    /**
     * Views inside hotActivityDialog, looked up once when that dialog is first built.
     */
    private ImageView iv_image;
    private TextView tv_title;
    private TextView tv_content;
    private ImageView bt_close;
    private NestedScrollView nsv_content;
    private TextView tv_link;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, so the rest of onCreate continues without
        // waiting for the user's answer.
        if (!DataUtils.getAgreePermisssion(mContext)) {
            Log.d("dangzt", "onCreate: 申请权限");
            XXPermissions.with(this)
                    .permission("android.permission.POST_NOTIFICATIONS")
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Log.d("dangzt", "onCreate: 同意权限");
                            DataUtils.setAgreePermission(mContext, true);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            Log.d("dangzt", "onCreate: 拒绝权限");
                            // The denied callback stores true just as the granted one does, so the
                            // flag check above skips the request after either answer.
                            DataUtils.setAgreePermission(mContext, true);
                        }
                    });
        }
        // This log line runs whether or not the request above was made.
        Log.d("dangzt", "onCreate: 跳过申请权限");

        gotoPush();

        setViewPager();

        checkVersion();
    }

    private void gotoPush() {
        // The flag is set before the report is sent, so a failed report is not retried on a later
        // launch.
        if (!DataUtils.getPushFirstState(this)) {
            DataUtils.setPushFirstState(this, true);
            mAppAction.adPost(new ActionCallbackListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                    LogUtil.e("dangzt", "推广上报成功");
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    LogUtil.e("dangzt", "推广上报失败");
                }
            });
        }

    }

    /**
     * 接收传递信息
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the main_page extra is read from it
        // rather than from the launching intent. A missing extra falls back to TAB_HOME.
        setIntent(intent);
        mPageIndex = getIntent().getIntExtra("main_page", TAB_HOME);
        turnToPage(mPageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the launcher badge is reset whenever the screen comes back.
        clearBadge();
        if (DataUtils.isLogin(mContext)) {
            // On first launch this can request the notice again after checkVersion/initData has
            // already done so; showHotActivityDialog reuses one dialog and only calls show when it
            // is not already showing.
            getHotActivityInfo(); //获取是否有弹窗
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        rg_control_button = $(R.id.rg_control_button);
        rb_home = $(R.id.rb_home);
        rb_welfare = $(R.id.rb_welfare);
        rb_market = $(R.id.rb_market);
        rb_order = $(R.id.rb_order);
        rb_mine = $(R.id.rb_mine);
        vp_main = $(R.id.vp_main);
    }

    @Override
    protected void setListeners() {
        rg_control_button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                mPageIndex = TAB_HOME;
                // The second argument false switches pages without animation.
                vp_main.setCurrentItem(0, false);
                break;
            case R.id.rb_welfare:
                mPageIndex = TAB_WELFATE;
                vp_main.setCurrentItem(1, false);
                // After 500 ms this clicks the button for mPageIndex, which is TAB_WELFATE here,
                // so it clicks rb_welfare again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        turnToPage(mPageIndex);
                    }
                }, 500);
                break;
            // Market opens a separate screen and does not change mPageIndex. The delayed
            // turnToPage then re-checks the tab that was showing before, so the bottom bar does
            // not stay on market.
            case R.id.rb_market:
                // The first entry of the application's goods list supplies the product code; an
                // empty or null list only shows a toast.
                List<GoodsAllBean> list = myApplication.mAllList;
                if (list != null && list.size() > 0) {
                    GoodsAllBean bean = list.get(0);
                    RouteUtil.toMarketActivity(this, bean.pro_code);
                } else {
                    ToastUtil.showToast(mContext, "暂未获取商品信息");
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        turnToPage(mPageIndex);
                    }
                }, 500);
                break;
            case R.id.rb_order:
                // When isUserValidLogin returns false, the pager is not changed and the previous
                // tab is re-checked after 500 ms.
                if (isUserValidLogin()) {
                    mPageIndex = TAB_ORDER;
                    vp_main.setCurrentItem(2, false);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            turnToPage(mPageIndex);
                        }
                    }, 500);
                }
                break;
            case R.id.rb_mine:
                mPageIndex = TAB_MY;
                vp_main.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case EventConstants.EVENTCODE_UPDATE_PRO_PRICE:

                // The local variable shadows the field. The price refresh is applied only while
                // the dialog is on screen.
                GuideTicketDialog guideTicketDialog = this.guideTicketDialog;
                if (guideTicketDialog != null && guideTicketDialog.isShowing()) {
                    guideTicketDialog.refreshProPrice();
                }
                break;
            case EventConstants.EVENTCODE_NOVICE_TICKET:
                noviceTicketHandle();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms of the toast closes the activity. For example, a
            // toast at 10000 ms and a press at 11500 ms gives 1500, which is not over 2000, so
            // finish runs; a press at 12500 ms gives 2500 and shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back key-down events are consumed here in both branches and never reach the
            // superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clearBadge() {
        JPushInterface.setBadgeNumber(myApplication, 0);
    }

    private void setViewPager() {
        // The adapter is created and attached only once.
        if (mPagerAdapter == null) {
            mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
            vp_main.setAdapter(mPagerAdapter);
            // A limit of 5 keeps up to five pages on each side of the current one alive.
            // setNoScroll is passed true.
            vp_main.setOffscreenPageLimit(5);
            vp_main.setNoScroll(true);
        }
    }

    /**
     * Navigation works through performClick, so it runs the same onCheckedChanged logic as a user
     * tap. Indexes outside 0 to 4 do nothing.
     */
    public void turnToPage(int index) {
        switch (index) {
            case 0:
                rb_home.performClick();
                break;
            case 1:
                rb_market.performClick();
                break;
            case 2:
                rb_order.performClick();
                break;
            case 3:
                rb_welfare.performClick();
                break;
            case 4:
                rb_mine.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Every path ends in initData. When an update dialog is shown, initData is deferred until that
     * dialog's onDismiss.
     */
    private void checkVersion() {

        String local_version = getVersion();
        if (myApplication.versionBean != null) {
            String url = myApplication.versionBean.getUrl();
            // No prompt is made while a download is running, after the user has cancelled an
            // update, or when the server gave no URL.
            if (!UpdateVersionUtil.isUpdating && !UpdateVersionUtil.isUpdateCancel() && !TextUtils.isEmpty(url)) {
                // 判断是否需要更新
                if (isServerVersionNewer(local_version,
                        myApplication.versionBean.getVersion())) {
                    mUpdateVersionUtil = new UpdateVersionUtil(mContext,
                            myApplication.versionBean.getVersion(),
                            url,
                            myApplication.versionBean.getContent(), String.valueOf(myApplication.versionBean.getIs_update()));
                    mUpdateVersionUtil.checkUpdateInfo();
                    mUpdateVersionUtil.setListener(new UpdateVersionUtil.UpgradeDialogListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                            initData();
                        }
                    });

                    //如果不显示，执行其它余下流程
                    if (!mUpdateVersionUtil.isShown()) {
                        initData();
                    }
                } else {
                    initData();
                }
            } else {
                initData();
            }
        } else {
            initData();
        }
    }

    /**
     * 判断是否需要升级
     *
     * @param localVersion  本地版本
     * @param serverVersion 服务器版本
     * @return
     */
    private boolean isServerVersionNewer(String localVersion,
                                         String serverVersion) {
        try {
            // Each dot-separated part is read as a number and compared from left to right, so
            // "1.10.0" is newer than "1.9.9". A missing part counts as 0.
            String[] local_parts = localVersion.split("\\.");
            String[] server_parts = serverVersion.split("\\.");

            LogUtil.d("版本", "当前版本:" + localVersion + "===最新版本：" + serverVersion);
            // cmp keeps the first non-zero difference; later parts are still parsed. For example,
            // local "2.3" against server "2.3.1" is equal for the first two parts, then 1 against
            // a padded 0 at index 2 gives cmp 1 and returns true.
            int cmp = 0;
            for (int i = 0; i < Math.max(local_parts.length, server_parts.length); i++) {
                int local_version = i < local_parts.length ? Integer.parseInt(local_parts[i]) : 0;
                int server_version = i < server_parts.length ? Integer.parseInt(server_parts[i]) : 0;
                if (cmp == 0) {
                    cmp = Integer.compare(server_version, local_version);
                }
            }
            return cmp > 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 获取当前应用的版本号
     *
     * @return 当前应用的版本号
     */
    private String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            // Returned when the package lookup fails. isServerVersionNewer then cannot parse it
            // and reports the server version as newer.
            return "Fail";
        }
    }

    /**
     * Logged-in users get the server notice; everyone else gets the register prompt.
     */
    private void initData() {
        if (DataUtils.isLogin(mContext)) {
            getHotActivityInfo();
        } else {
            showToRegist();
        }
    }


    private void getHotActivityInfo() {
        mAppAction.getImportNoticeDialog(new ActionCallbackListener<ImportDialogBean>() {
            @Override
            public void onSuccess(ImportDialogBean data) {
                if (data != null) {
                    showHotActivityDialog(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }


    private void showHotActivityDialog(ImportDialogBean data) {
        // A notice without a details target is not shown at all, and neither is one arriving while
        // the update prompt is visible.
        if (data == null || TextUtils.isEmpty(data.details)) {
            return;
        }
        if (mUpdateVersionUtil != null && mUpdateVersionUtil.isShown()) {
            return;
        }

        if (hotActivityDialog == null) {
            hotActivityDialog = new Dialog(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_notice, null);
            hotActivityDialog.setContentView(view);
            // Touching outside and the back key cannot close this dialog; only the close button,
            // the link or the image dismiss it.
            hotActivityDialog.setCanceledOnTouchOutside(false);
            hotActivityDialog.setCancelable(false);
            hotActivityDialog.getWindow().setGravity(Gravity.CENTER);
            iv_image = view.findViewById(R.id.iv_image);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            bt_close = view.findViewById(R.id.bt_close);
            nsv_content = view.findViewById(R.id.nsv_content);
            tv_link = view.findViewById(R.id.tv_link);

        }
        // noticeType 1 shows data.content as an image with a close button. Any other value shows
        // title, text and link; the close button is hidden, so the link is then the only way to
        // dismiss.
        if (data.noticeType == 1) { //图片
            tv_title.setVisibility(View.GONE);
            nsv_content.setVisibility(View.GONE);
            tv_link.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            bt_close.setVisibility(View.VISIBLE);
            GlideUtils.showImageFitxyOptions(mContext, data.content, iv_image);
        } else { //文字
            iv_image.setVisibility(View.GONE);
            bt_close.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            nsv_content.setVisibility(View.VISIBLE);
            tv_link.setVisibility(View.VISIBLE);
            tv_title.setText(data.title);
            tv_content.setText(data.content);
        }

        //跳转
        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.routePageByUrl(MainActivity.this, data.details);
                hotActivityDialog.dismiss();
            }
        });

        //关闭
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotActivityDialog.dismiss();
            }
        });
        //跳转
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.routePageByUrl(MainActivity.this, data.details);
                hotActivityDialog.dismiss();
            }
        });

        // The notice is reported as read each time this runs, even if the dialog is already
        // showing. The result is ignored.
        mAppAction.readNotice(data.id, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });

        if (!hotActivityDialog.isShowing()) {
            hotActivityDialog.show();
        }

    }


    private void showToRegist() {
        // Built once. Both buttons cancel the dialog, and the register button also calls
        // isUserValidLogin and ignores its result.
        if (mToRegisterDialog == null) {
            mToRegisterDialog = new Dialog(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_guide_reg, null);
            ImageView bt_close_register = view.findViewById(R.id.iv_close_register);
            ImageView bt_guide_register = view.findViewById(R.id.iv_guide_register);
            bt_close_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mToRegisterDialog.cancel();
                }
            });
            bt_guide_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isUserValidLogin();
                    mToRegisterDialog.cancel();
                }
            });
            mToRegisterDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mToRegisterDialog.setCanceledOnTouchOutside(false);
            mToRegisterDialog.setCancelable(false);
            mToRegisterDialog.getWindow().setGravity(Gravity.CENTER);
        }
        if (!mToRegisterDialog.isShowing()) {
            mToRegisterDialog.show();
        }
    }


    private void noviceTicketHandle() {
        // Expects the stored user info to hold a novice coupon whose contractCode is a key in
        // allGoodMap. during_type 1 opens the ticket dialog; any other value opens the trade
        // guide.
        NoviceCouponBean noviceCouponBean = DataUtils.getUserInfo(mContext).noviceCoupon;
        GoodsAllBean goodsAllBean = myApplication.allGoodMap.get(noviceCouponBean.contractCode);
        if (goodsAllBean.during_type == 1) {
            initGuideTicketDialog();
            // setData is passed the coupon only while the dialog is not on screen; a dialog
            // already showing keeps its current coupon.
            if (!guideTicketDialog.isShowing()) {
                guideTicketDialog.setData(DataUtils.getUserInfo(mContext).noviceCoupon);
            }
        } else {
            showGuideTradeDialog();
        }
    }

    private void initGuideTicketDialog() {
        if (guideTicketDialog == null) {
            guideTicketDialog = new GuideTicketDialog(mContext, new GuideTicketDialog.GuideTicketListener() {
                @Override
                public void onSuccess() {
                    // After a successful ticket use, polling for the reward starts and the orders
                    // tab is selected through turnToPage, which runs the login-checked order
                    // branch of onCheckedChanged.
                    startLoop(); //开始轮询
                    turnToPage(TAB_ORDER);
                }

                @Override
                public void onFailed() {
                    //绑定失败
                    if (guideTicketDialog != null && guideTicketDialog.isShowing()) {
                        guideTicketDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onLoading() {
                    // Loading callbacks map onto the base activity's loading indicator.
                    loading();
                }

                @Override
                public void onLoadingCancel() {
                    cancelLoading();
                }
            });
        }
    }

    private void showGuideTradeDialog() {
        if (guideTradeDialog == null) {
            guideTradeDialog = new MyDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_start, null);
            View rl_guide_view = view.findViewById(R.id.rl_guide_view);
            rl_guide_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast assumes mContext is this activity.
                    RouteUtil.toTicketActivity((BaseActivity) mContext);
                    if (guideTradeDialog != null && guideTradeDialog.isShowing()) {
                        guideTradeDialog.dismiss();
                    }
                }
            });
            guideTradeDialog.setContentView(view);
        }

        if (!guideTradeDialog.isShowing()) {
            guideTradeDialog.show();
        }
    }

    //开始轮询
    public void startLoop() {
        if (mTimeCount == null) {
            // Runs for 12 hours (43,200,000 ms) with a tick every 5000 ms, so at most 8640 polls
            // if no result arrives. Calling startLoop again cancels the running timer and starts
            // it over from the full duration.
            mTimeCount = new TimeCount(12 * 60 * 60 * 1000, LOOP_TIME_MILLIS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getPushList();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            };
        } else {
            mTimeCount.cancel();
        }
        mTimeCount.start();
    }

    public void stopLoop() {
        // Safe to call before startLoop; it does nothing when no timer exists.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    public void getPushList() {
        mAppAction.loopPushList(new ActionCallbackListener<FreshListBean>() {
            @Override
            public void onSuccess(FreshListBean data) {
                // A send_type above 0 means a result is ready. Polling stops first so later ticks
                // cannot show the dialog again, then the dialog is shown and the push id is
                // uploaded.
                if (data != null && data.send_type > 0) {
                    stopLoop();
                    showFreshResultDialog(data);
                    upload(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    private void showFreshResultDialog(FreshListBean bean) {
        if (mFirstPayDialog == null) {
            // The listener is created once and receives the bean from the dialog itself. send_type
            // 1 routes to recharge, and every non-null bean triggers a user detail refresh.
            mFirstPayDialog = new FirstPayDialog(mContext, new FirstPayDialog.DialogListener() {

                @Override
                public void onConfirm(FreshListBean bean) {
                    if (bean != null) {
                        if (bean.send_type == 1) {
                            RouteUtil.toRechargeActivity(MainActivity.this);
                        }
                        myApplication.updateUserDetail();
                    }
                }
            });
        }
        // The bean is replaced on every call, so a reused dialog shows the newest result.
        mFirstPayDialog.setFreshListBean(bean);
        if (!mFirstPayDialog.isShowing()) {
            mFirstPayDialog.show();
        }
    }

    //上传弹窗
    public void upload(FreshListBean freshListBean) {
        if (freshListBean == null) {
            return;
        }
        mAppAction.uploadPushId(freshListBean.id, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Only send_type 2 refreshes the user detail here; send_type 1 refreshes it when
                // the dialog is confirmed instead.
                if (freshListBean.send_type == 2) {
                    myApplication.updateUserDetail();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    public void showGuideRechargeDialog() {
        if (mGuideRechargeDialog == null) {
            mGuideRechargeDialog = new Dialog(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_guide_recharge, null);
            ImageView iv_image = view.findViewById(R.id.iv_image);
            TextView tv_close = view.findViewById(R.id.tv_close);
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before routing, so it is gone when the user returns
                    // from the recharge screen.
                    if (mGuideRechargeDialog != null && mGuideRechargeDialog.isShowing()) {
                        mGuideRechargeDialog.dismiss();
                    }
                    RouteUtil.toRechargeActivity((BaseActivity) mContext);
                }
            });
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGuideRechargeDialog != null && mGuideRechargeDialog.isShowing()) {
                        mGuideRechargeDialog.dismiss();
                    }
                }
            });
            mGuideRechargeDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mGuideRechargeDialog.setCanceledOnTouchOutside(false);
            mGuideRechargeDialog.setCancelable(false);
            mGuideRechargeDialog.getWindow().setGravity(Gravity.CENTER);
        }
        if (!mGuideRechargeDialog.isShowing()) {
            mGuideRechargeDialog.show();
        }
        // Runs on every call, even when the dialog was already showing.
        DataUtils.setGuideBuy(mContext, false);
    }

}
