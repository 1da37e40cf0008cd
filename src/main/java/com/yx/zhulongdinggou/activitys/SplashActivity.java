/*
 * Launch screen: drops duplicate launcher starts, then either continues straight away or first
 * shows a privacy dialog whose confirmation is stored, so later starts skip it. Continuing means
 * firing the home-data requests in MyApplication, refreshing the user detail when logged in, and
 * opening MainActivity after a 1.5 second countdown.
 */
package com.yx.zhulongdinggou.activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToolbarUtils;
import com.yx.zhulongdinggou.view.PrivateConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎页
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set on the first countdown finish, so MainActivity is started and this screen finished at
     * most once.
     */
    private boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 应用已在运行时从桌面再次启动，直接结束避免重复打开
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        ToolbarUtils.setStatusBar(this, false, false);
        setContentView(R.layout.activity_splash);

        boolean isAgree = DataUtils.getAgreeState(this);
        if (isAgree) {
            gotoMain();
        } else {
            PrivateConfirmDialog dialog = new PrivateConfirmDialog(this, new PrivateConfirmDialog.PrivateConfirmListener() {
                @Override
                public void onConfirmListener() {
                    // The extra initialisation and the FIRST_START analytics event happen only on
                    // confirmation. The agreed state is saved before gotoMain, so the dialog does
                    // not appear on the next launch.
                    MyApplication.getApplication().initOther();
                    Map<String, Object> customMap=new HashMap<>();
                    customMap.put("first_start", 1);
                    MobclickAgent.onEventObject(MyApplication.getApplication(), "FIRST_START", customMap);
                    DataUtils.setAgreeState(SplashActivity.this, true);
                    gotoMain();
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void gotoMain() {
        // These requests are started with null arguments and are not waited for; the countdown
        // below runs regardless of when they complete.
        MyApplication.getApplication().initAllHomeData(null);
        MyApplication.getApplication().getHomeHotList(null);
        MyApplication.getApplication().getHomeNewsList(null);
        MyApplication.getApplication().getHomeIndexDay();

        if (DataUtils.isLogin(this)) {
            MyApplication.getApplication().updateUserDetail();
        }

        // Counts 1500 ms in total with 50 ms ticks; only onFinish acts, guarded by isFinish.
        new TimeCount(1500, 50) {
            @Override
            public void onFinish() {
                if (!isFinish) {
                    isFinish = true;
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
    }
}
