/*
 * Shows and edits the account settings: on resume it fills the header, nickname, masked mobile,
 * certification state and version from locally stored user data, or hides the account rows when no
 * one is logged in. The push preference lives in mOpenPush. It is read from "SP_OPEN_PUSH" once at
 * creation, then written back and mirrored to both the checkbox and the switch by changeOpenPush
 * whenever either is tapped. Other taps route to the password, pay-password, account-cancel,
 * header and nickname screens, or clear the stored user info and close.
 */
package com.yx.zhulongdinggou.activitys;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.CertificateModule;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox cb_open_follow;
    /**
     * Single source of truth for the push setting; the checkbox and the switch only mirror it
     * through changeOpenPush.
     */
    private boolean mOpenPush;
    private RelativeLayout rl_pay_password;
    private ImageView iv_header;
    private View rl_header, rl_nickname, rl_open_follow, rl_user_mobile, rl_cancel_user, rl_update_password, rl_certificate;
    private TextView tv_nick_name, tv_user_mobile, tv_version;
    private TextView tv_cert_sign, tv_cert_name, tv_go_cert;
    private Button bt_log_out;
    private Switch switch_push;

    @Override
    protected int setContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews() {
        rl_nickname = findViewById(R.id.rl_nickname);
        rl_open_follow = findViewById(R.id.rl_open_follow);
        rl_user_mobile = findViewById(R.id.rl_user_mobile);
        rl_cancel_user = findViewById(R.id.rl_cancel_user);
        rl_update_password = findViewById(R.id.rl_update_password);
        rl_header = findViewById(R.id.rl_header);
        cb_open_follow = findViewById(R.id.cb_open_follow);
        switch_push = findViewById(R.id.switch_push);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_user_mobile = findViewById(R.id.tv_user_mobile);
        tv_version = (TextView) findViewById(R.id.tv_version);
        bt_log_out = (Button) findViewById(R.id.bt_log_out);
        rl_certificate = findViewById(R.id.rl_certificate);
        tv_cert_sign = (TextView) findViewById(R.id.tv_cert_sign);
        tv_cert_name = (TextView) findViewById(R.id.tv_cert_name);
        tv_go_cert = (TextView) findViewById(R.id.tv_go_cert);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        rl_pay_password = (RelativeLayout) findViewById(R.id.rl_pay_password);
    }

    @Override
    protected void setListeners() {
        bt_log_out.setOnClickListener(this);
        rl_update_password.setOnClickListener(this);
        cb_open_follow.setOnClickListener(this);
        switch_push.setOnClickListener(this);
        rl_cancel_user.setOnClickListener(this);
        tv_go_cert.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        rl_header.setOnClickListener(this);
        rl_pay_password.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // changeOpenPush touches cb_open_follow and switch_push, so it must run after
        // super.onCreate has laid out and bound the views; it also writes the value just read back
        // to the same preference.
        mOpenPush = DataUtils.getBooleanSPByTag(mContext, "SP_OPEN_PUSH");
        changeOpenPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cached user record and mobile rather than asking the server, so edits made on
        // other screens show up each time this screen resumes.
        if (DataUtils.isLogin(this)) {
            UserInfoBean bean = DataUtils.getUserInfo(mContext);
            String mobile = DataUtils.getMobile(this);
            Glide.with(mContext).load(bean.header).into(iv_header);
            tv_user_mobile.setText("已认证 " + CertificateModule.getMobileHide(mobile));
            tv_nick_name.setText(bean.nickname);
        } else {
            rl_nickname.setVisibility(View.GONE);
            rl_user_mobile.setVisibility(View.GONE);
            rl_update_password.setVisibility(View.GONE);
            bt_log_out.setVisibility(View.GONE);
            rl_cancel_user.setVisibility(View.GONE);
            rl_certificate.setVisibility(View.GONE);
            rl_header.setVisibility(View.GONE);
        }
        // The text is versionName followed by the client id in parentheses; if the package lookup
        // fails, it starts with "Fail" instead.
        tv_version.setText(getVersion() + " (" + DataUtils.getClientId(mContext) + ")");

        UserInfoBean accountBean = DataUtils.getUserInfo(mContext);
        // The certified look (masked name and sign shown, link hidden) needs both flags equal to 1
        // and a non-empty certname. With both flags 1 but an empty name, no visibility is changed
        // here. Any other flag value shows the link to certify instead.
        if (accountBean.auth_flag == 1 && accountBean.bank_flag == 1) {
            if (!TextUtils.isEmpty(accountBean.certname)) {
                tv_cert_name.setText(CertificateModule.getNameHide(accountBean.certname));
                tv_cert_sign.setVisibility(View.VISIBLE);
                tv_cert_name.setVisibility(View.VISIBLE);
                tv_go_cert.setVisibility(View.GONE);
            }
        } else {
            tv_go_cert.setVisibility(View.VISIBLE);
            tv_cert_sign.setVisibility(View.GONE);
            tv_cert_name.setVisibility(View.GONE);
        }
    }

    /**
     * Persists the current flag and sets both controls to it. A tap has already toggled the tapped
     * control by itself, so this also brings the other control in line. Example: with mOpenPush
     * false, tapping the switch checks it, onClick flips the flag to true, and this stores true
     * and checks the checkbox too.
     */
    private void changeOpenPush() {
        if (mOpenPush) {
            DataUtils.setBooleanSPByTag(mContext, "SP_OPEN_PUSH", true);
            cb_open_follow.setChecked(true);
            switch_push.setChecked(true);
        } else {
            DataUtils.setBooleanSPByTag(mContext, "SP_OPEN_PUSH", false);
            cb_open_follow.setChecked(false);
            switch_push.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_log_out:
                logout();
                finish();
                break;
            case R.id.rl_update_password:
                RouteUtil.toFindBackPwdActivity(this);
                break;
            case R.id.cb_open_follow:
            case R.id.switch_push:
                mOpenPush = !mOpenPush;
                changeOpenPush();
                break;
            case R.id.rl_cancel_user:
                RouteUtil.gotoActivity(this, CancelAccountActivity.class, null);
                break;
            // The header and nickname editors are opened with this screen finished, so going back
            // from them does not return here; reopening settings runs onResume and reads the
            // updated values.
            case R.id.rl_header:
                RouteUtil.gotoActivity(this, HeaderSelectActivity.class, null);
                finish();
                break;
            case R.id.rl_nickname:
                RouteUtil.gotoActivity(this, EditNickNameActivity.class, null);
                finish();
                break;
            case R.id.tv_go_cert:
                // The completed-certification toast appears only when isCertificate(null) returns
                // true; a false result triggers nothing further in this method.
                if (CertificateModule.getInstance(mContext).isCertificate(null)) {
                    ToastUtil.showToast(mContext, "已完成认证");
                }
                break;
            case R.id.rl_pay_password:
                RouteUtil.tosetPayPwdActivity(this);
                break;
        }
    }

    private void logout() {
        DataUtils.clearUserInfo(this);
    }

    /**
     * Any exception, not only a missing package, yields "Fail" instead of propagating, so onResume
     * always gets a string to display.
     */
    private String getVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "Fail";
        }
    }
}
