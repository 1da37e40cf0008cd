/*
 * Shows the user's membership level: the header, title text, level icon, text colours, button and
 * progress bar are all styled through MedalUtils from the level in the saved user info. A web view
 * below loads a fixed page. setViewDatas runs once during findViews and works out how far the user
 * has come through the current level. The experience log text opens the experience record screen.
 */
package com.yx.zhulongdinggou.activitys;

import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.MedalUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;

public class VIPCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VIPCenterActivity";

    private int[] level_1 = {Color.rgb(195, 218, 229), Color.rgb(122, 143, 153)};
    private int[] level_2 = {Color.rgb(128, 181, 213), Color.rgb(77, 128, 164)};
    private int[] level_3 = {Color.rgb(75, 112, 184), Color.rgb(121, 154, 223)};
    private int[] level_4 = {Color.rgb(242, 179, 117), Color.rgb(209, 147, 86)};
    private int[] level_5 = {Color.rgb(235, 159, 130), Color.rgb(192, 113, 82)};
    private int[] level_6 = {Color.rgb(89, 51, 128), Color.rgb(36, 20, 51)};
    private int[] level_7 = {Color.rgb(63, 63, 63), Color.rgb(34, 34, 34)};

    private int[] levels = {
            R.drawable.img_level_up_1,
            R.drawable.img_level_up_2,
            R.drawable.img_level_up_3,
            R.drawable.img_level_up_4,
            R.drawable.img_level_up_5,
            R.drawable.img_level_up_6,
            R.drawable.img_level_up_7

    };
    private RelativeLayout vip_center_header;
    private WebView wv_detail;
    private ProgressBar pb_experience;
    private TextView name_tv;
    private TextView tv_experience_desc;
    private ImageView icon_level;
    private TextView tv_experience_log;

    @Override
    protected int setContentView() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void findViews() {
        vip_center_header = $(R.id.vip_center_header);
        wv_detail = $(R.id.wv_detail);

        pb_experience = $(R.id.pb_experience);
        name_tv = $(R.id.name_tv);
        tv_experience_desc = $(R.id.tv_experience_desc);
        tv_experience_log = $(R.id.tv_experience_log);
        icon_level = $(R.id.icon_level);
        // Runs after the views above are looked up, since it writes to each of them.
        setViewDatas();



        WebSettings webSettings = wv_detail.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setJavaScriptEnabled(true); //设置js可用
        webSettings.setDomStorageEnabled(true); //设置可用localStorage
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕
        // Lets the page load plain http content even though the page itself uses https.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        wv_detail.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is not shown.
                handler.cancel();
            }
        });

        wv_detail.loadUrl("https://static.shop.example/html/1724573770025.html");
    }

    @Override
    protected void setListeners() {

        tv_experience_log.setOnClickListener(this);

    }

    private void setViewDatas(){
        // Read once when the screen is created, so level changes made while it is open are not
        // shown until it is opened again.
        UserInfoBean bean = DataUtils.getUserInfo(mContext);
        name_tv.setText(MedalUtils.getUserLevelTitle(bean.level));
        MedalUtils.setUserCenterLevelTitleTag(bean.level, icon_level);
        MedalUtils.setUserCenterLevelTitleColor(mContext, bean.level, name_tv);
        MedalUtils.setUserCenterLevelTitleColor(mContext, bean.level, tv_experience_desc);
        MedalUtils.setUserCenterLevelTitleColor(mContext, bean.level, tv_experience_log);
        MedalUtils.setUserCenterLevelProgressColor(mContext, bean.level, pb_experience);

        MedalUtils.setUserCenterLevelBg(bean.level, vip_center_header);
        MedalUtils.setUserCenterLevelButtonBg(bean.level, tv_experience_log);
        // Shows raw experience over the level's upper bound, for example 350/500.
        tv_experience_desc.setText("经验值:"+bean.experience+"/"+bean.level_max);
        // Progress is the share of the current level's range already covered. Example: level_min
        // 200, level_max 500, experience 350 gives (350-200)/(500-200) = 0.5, so 50. Casting to
        // double first keeps the fraction instead of rounding it down.
        double vale=(double) (bean.experience-bean.level_min) / (bean.level_max - bean.level_min);
        int progrss= (int) (vale*100);
        // Values above 100 are capped at 100 here.
        if (progrss>100){
            pb_experience.setProgress(100);
        }else {
            pb_experience.setProgress(progrss);
        }



    }


    @Override
    public void onClick(View view) {
        // Any other clicked id is ignored.
        switch (view.getId()) {
            case R.id.tv_experience_log:
                RouteUtil.gotoActivity(mContext, EXPRecordActivity.class, null);
                break;
        }

    }
}
