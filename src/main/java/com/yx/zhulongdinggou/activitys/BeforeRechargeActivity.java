/*
 * Lets the user pick a payment type and one of its preset amounts, then starts a payment for that
 * amount. getPayList's settings fill the type list; the checked type's amounts fill the grid, and
 * every selection change relabels the submit button with the chosen amount. On submit, an amount
 * that would lift the cached balance above 2000, or a type flagged need_verification, must first
 * pass a certificate check. doRecharge then either requests a payment URL and opens it in a
 * browser, Alipay or WeChat, or hands off to the money module. The back key and the left icon show
 * a leave/stay dialog instead of closing.
 */
package com.yx.zhulongdinggou.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.PayTypeListAdapter;
import com.yx.zhulongdinggou.adapters.RechargeQuotaGridAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.GifBean;
import com.yx.zhulongdinggou.bean.PayTypeBean;
import com.yx.zhulongdinggou.bean.RechargeBean;
import com.yx.zhulongdinggou.bean.RechargeSettingBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.InstallUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.CertificateModule;
import com.yx.zhulongdinggou.view.MyDialog;
import com.zc.mychart.utils.ArithUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeforeRechargeActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RechargeQuotaGridAdapter.OnCheckListener {

    private ImageView iv_left, iv_custom_service;

    private ListView lv_recharge_type;

    private GridView gv_recharge_qouat;

    private TextView tv_recharge_activity, tv_recharge_desc;

    private Button bt_submit;

    private ImageView iv_recharge_advert;

    private RechargeQuotaGridAdapter quotaGridAdapter;

    private PayTypeListAdapter typeListAdapter;

    /**
     * Null until getPayList succeeds; the rule link checks it, while submit relies on the
     * adapters' lists instead.
     */
    public RechargeSettingBean mRechargeBean;

    private Dialog mGiveUpDialog;

    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is both the context and the OnCheckListener, so amount taps in the grid
        // come back through onCheckPosition.
        quotaGridAdapter = new RechargeQuotaGridAdapter(this, this);
        // onCreate uses views right after super.onCreate, so it relies on the base class having
        // inflated the layout and run findViews by then.
        gv_recharge_qouat.setAdapter(quotaGridAdapter);
        typeListAdapter = new PayTypeListAdapter(this);
        lv_recharge_type.setAdapter(typeListAdapter);
        // Settings are fetched once per creation; the lists stay empty until onSuccess calls
        // initData.
        getRechargeSetting();
    }

    private void getRechargeSetting() {
        mAppAction.getPayList(new ActionCallbackListener<RechargeSettingBean>() {
            @Override
            public void onSuccess(RechargeSettingBean data) {
                mRechargeBean = data;

                initData();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(BeforeRechargeActivity.this, message);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_before_recharge;
    }

    @Override
    protected void findViews() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_custom_service = (ImageView) findViewById(R.id.iv_right);
        lv_recharge_type = (ListView) findViewById(R.id.lv_recharge_type);
        lv_recharge_type.setDivider(null);
        lv_recharge_type.setDividerHeight(0);
        gv_recharge_qouat = (GridView) findViewById(R.id.gv_recharge_qouat);
        tv_recharge_activity = (TextView) findViewById(R.id.tv_recharge_activity);
        tv_recharge_desc = (TextView) findViewById(R.id.tv_recharge_desc);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        iv_recharge_advert = (ImageView) findViewById(R.id.iv_recharge_advert);
    }

    private void initData() {
        // The user info is cached here, when the settings arrive; isNewUser and the balance check
        // on submit both read this copy.
        userInfo = DataUtils.getUserInfo(mContext);
        // With no configs the method returns before filling the adapters, so the advert, lists,
        // button label and help text are left as they were.
        if (mRechargeBean == null || mRechargeBean.rechargeConfigs == null || mRechargeBean.rechargeConfigs.isEmpty()) {
            return;
        }
        GifBean gifBean = myApplication.mGifMap.get("5");
        // The advert shows only for a new user and only when the gif map holds entry "5" with a
        // non-empty image; otherwise it is hidden.
        if (isNewUser() && gifBean != null && !TextUtils.isEmpty(gifBean.img)) {
            iv_recharge_advert.setVisibility(View.VISIBLE);
            GlideUtils.showImageFitxyOptions(mContext ,gifBean.img, iv_recharge_advert);
        } else {
            iv_recharge_advert.setVisibility(View.GONE);
        }

        typeListAdapter.setDataSource(mRechargeBean.rechargeConfigs);
        // Every config with isDefault == 1 is checked in turn, so the last one wins; if none is
        // marked, the adapter keeps whatever position it already held.
        for (int i = 0; i < mRechargeBean.rechargeConfigs.size(); i++) {
            if (mRechargeBean.rechargeConfigs.get(i).isDefault == 1) {
                typeListAdapter.setCheckedPosition(i);
            }
        }
        // The grid shows the checked type's amounts with the default picked by getCurrentPrice.
        // For example, amounts flagged 0,1,0 check index 1.
        quotaGridAdapter.setDataSource(mRechargeBean.rechargeConfigs.get(typeListAdapter.getCheckedPosition()).rechargeAmounts);
        quotaGridAdapter.setCheckedPosition(getCurrentPrice(mRechargeBean.rechargeConfigs.get(typeListAdapter.getCheckedPosition()).rechargeAmounts));
        // Requires the checked type to have at least one amount, since the label reads the checked
        // amount by index.
        bt_submit.setText("确认转入" + mRechargeBean.rechargeConfigs.get(typeListAdapter.getCheckedPosition()).rechargeAmounts.get(quotaGridAdapter.getCheckedPosition()).amount + "元");
        tv_recharge_desc.setText(mRechargeBean.helpExplain);
    }

    @Override
    protected void setListeners() {
        iv_left.setOnClickListener(this);
        iv_custom_service.setOnClickListener(this);
        tv_recharge_activity.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        lv_recharge_type.setOnItemClickListener(this);
        iv_recharge_advert.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                showGiveUpDialog();
                break;
            case R.id.iv_right:
                CustomerUtil.customerService(this);
                break;
            case R.id.tv_recharge_activity:
                if (mRechargeBean != null) { //活动规则
                    RouteUtil.toWebViewActivity(this, mRechargeBean.activityLink.link);
                }
                break;
            case R.id.bt_submit:
                // A tap that FastClickUtil reports as too quick after the previous one is dropped.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (!isUserValidLogin()) {
                    return;
                }

                // Stops when the checked position is past the end of the type list, e.g. size 3
                // and position 3 gives 2 < 3.
                if ((typeListAdapter.getList().size() - 1) < typeListAdapter.getCheckedPosition()) {
                    return;
                }

                int code = typeListAdapter.getList().get(typeListAdapter.getCheckedPosition()).code;
                int amount = quotaGridAdapter.getList().get(quotaGridAdapter.getCheckedPosition()).amount;

                // Both values pass through String into double and are summed with ArithUtil.add.
                // Example: amount 500 and balance 1600 give 2100 > 2000, so the certificate check
                // runs; 500 and 1400 give 1900 and go straight to doRecharge unless the type needs
                // verification.
                double chooseMoney = Double.parseDouble(String.valueOf(amount));
                double currentBalance = Double.parseDouble(String.valueOf(userInfo.money_sum));
                if ((ArithUtil.add(chooseMoney, currentBalance) > 2000) || (typeListAdapter.getList().get(typeListAdapter.getCheckedPosition()).need_verification == 1)){
                    // When isCertificate(null) returns false, no recharge starts from this tap.
                    if (CertificateModule.getInstance(mContext).isCertificate(null)) {
                        doRecharge(code, amount);
                    }
                } else {
                    doRecharge(code, amount);
                }
                break;
            // bt_leave and bt_stay belong to the give-up dialog, which shares this listener, so
            // these cases run only after showGiveUpDialog has built mGiveUpDialog.
            case R.id.bt_leave:
                mGiveUpDialog.dismiss();
                backActivity();
                break;
            case R.id.bt_stay:
                mGiveUpDialog.dismiss();
                break;
            case R.id.iv_recharge_advert:
                // The advert is only visible when initData found entry "5", and this reads that
                // entry again for its link.
                RouteUtil.routePageByUrl((BaseActivity) mContext, myApplication.mGifMap.get("5").link);
                break;
        }
    }

    private void doRecharge(int code, int amount) {
        // Checked type 1 makes the payment request in-app through userSaving; any other type opens
        // the money module with "page_recharge", the amount as a Double and the code as a String.
        if (typeListAdapter.getCheckedType() == 1) {
            userRecharge(code, amount);
        } else {
            RouteUtil.goMoneyModuleActivity(this, "page_recharge", Double.valueOf(amount), "" + code);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The type is checked before the null test, so a null entry still moves the check mark but
        // leaves the grid and button unchanged.
        typeListAdapter.setCheckedPosition(i);
        PayTypeBean payTypeBean = typeListAdapter.getList().get(i);
        if (payTypeBean == null) {
            return;
        }
        gv_recharge_qouat.setVisibility(View.VISIBLE);
        quotaGridAdapter.setDataSource(payTypeBean.rechargeAmounts);
        // The amount selection resets to the new type's default, so an index from the old list is
        // never used on a shorter new one.
        quotaGridAdapter.setCheckedPosition(getCurrentPrice(payTypeBean.rechargeAmounts));
        bt_submit.setText("确认转入" + payTypeBean.rechargeAmounts.get(quotaGridAdapter.getCheckedPosition()).amount + "元");
    }

    @Override
    public void onCheckPosition(int position) {
        // Called by the grid adapter on an amount tap; the label is read back from the grid's own
        // list at the new position.
        quotaGridAdapter.setCheckedPosition(position);
        bt_submit.setText("确认转入" + quotaGridAdapter.getList().get(quotaGridAdapter.getCheckedPosition()).amount + "元");
    }

    /**
     * Returns the first amount with isDefault == 1, or 0 when none is marked; unlike the type loop
     * in initData, the first default wins here.
     */
    private int getCurrentPrice(List<PayTypeBean.RechargeAmounts> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDefault == 1) {
                return i;
            }
        }

        return 0;
    }

    private boolean isNewUser() {
        // A missing profile counts as new; otherwise a balance of 0 or below counts as new.
        if (userInfo == null) {
            return true;
        }
        //用户余额大于0则不是新用户
        return !(userInfo.money_sum > 0);
    }

    private void userRecharge(int code, int amount) {
        // The loading indicator is cleared in both callbacks.
        loading();
        mAppAction.userSaving(code, amount, new ActionCallbackListener<RechargeBean>() {
            @Override
            public void onSuccess(RechargeBean data) {
                cancelLoading();
                //统计 支付宝微信支付链接
                Map<String, Object> userMap = new HashMap<>();
                // The returned URL is reported to the analytics event before it is opened.
                userMap.put("zfb_wx", data.url);
                MobclickAgent.onEventObject(myApplication, "ZFB_WX_PAY", userMap);
                String url = data.url;
                // The URL is dispatched by prefix: "http" opens an ACTION_VIEW intent, "alipay" is
                // wrapped as an encoded qrcode parameter of an alipayqr intent, and "weixin" is
                // opened directly; the app-specific cases need the app installed, and any other
                // prefix does nothing.
                if (url.startsWith("http")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } else if(url.startsWith("alipay")) {
                    //支付宝支付
                    if (InstallUtils.checkAliPayInstalled(mContext)) {
                        try {
                            // URL-encoding and parseUri can throw, and so can startActivity when
                            // no handler exists; all land in the catch, which only prints the
                            // trace.
                            Intent intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(url, "UTF-8"), Intent.URI_INTENT_SCHEME);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast(mContext, "请先安装支付宝");
                    }
                } else if (url.startsWith("weixin")) {
                    if (InstallUtils.isWeChatInstalled(mContext)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "请先安装微信");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void showGiveUpDialog() {
        // The dialog is built once and reused; its two buttons are wired to this activity's
        // onClick.
        if (mGiveUpDialog == null) {
            mGiveUpDialog = new MyDialog(this, true, Gravity.BOTTOM);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_give_up_recharge, null);
            Button bt_leave = (Button) view.findViewById(R.id.bt_leave);
            Button bt_stay = (Button) view.findViewById(R.id.bt_stay);
            bt_leave.setOnClickListener(this);
            bt_stay.setOnClickListener(this);
            mGiveUpDialog.setContentView(view);
        }
        mGiveUpDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so leaving happens only through the dialog's leave
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
