/*
 * Runs a two-step bank-card recharge for an amount and a code passed in the launching intent. The
 * user picks a bank on a separate list screen, and its result comes back through onActivityResult
 * into mBankBean. The first tap validates the fields and calls userSaving, which returns a
 * RechargeBean with the bound card id and the order id, and starts a 60-second resend countdown.
 * Submitting then needs both a typed verification code and that stored RechargeBean. It confirms
 * the payment with the server, logs an analytics event and shows a dialog whose confirm button
 * leads to the money module page. When the cached user is authenticated, the name and ID fields
 * are prefilled and locked.
 */
package com.yx.zhulongdinggou.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.BankListBean;
import com.yx.zhulongdinggou.bean.RechargeBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.MyEditText;
import com.yx.zhulongdinggou.view.RechargeDialog;
import com.zc.mychart.utils.FormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值页面
 *
 */

public class RechargeActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_recharge_money;
    private MyEditText met_name;
    private MyEditText met_id_card_no;
    private RelativeLayout rl_bank;
    private MyEditText met_card_no;
    private MyEditText met_mobile;
    private TextView tv_get_code;
    private MyEditText met_code;
    private Button bt_submit;
    private TextView tv_custom_service;
    private TextView et_bank;

    private TimeCount timeCount;

    /**
     * Read from the "recharge_money" extra. It is shown through FormatUtil.formatDouble2 but sent
     * as String.valueOf, so an amount of 100 reaches the server as "100.0".
     */
    private double mRechargeMoney;

    /**
     * Set only by a non-null userSaving response; its order id and card id are required by the
     * confirm step.
     */
    private RechargeBean mRechargeBean;
    private BankListBean mBankBean;
    /**
     * Passed unchanged to the bank list, userSaving and the money module page; if it is empty,
     * requesting a code is refused.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRechargeMoney = (double) getIntent().getExtras().getDouble("recharge_money");
        mCode = getIntent().getExtras().getString("recharge_code");
        // initData writes into the view fields, so it can only run after findViews has assigned
        // them.
        initData();
    }

    private void initData() {
        // The font tag colours only the formatted amount inside the sentence.
        String rechargeStr = "充值金额<font color=\"#E74C3C\"> " + FormatUtil.formatDouble2(mRechargeMoney) + " </font>元";
        Utils.setHtmlText(tv_recharge_money, rechargeStr);

        UserInfoBean userInfoBean= DataUtils.getUserInfo(mContext);
        // A non-zero auth_flag fills name and ID number from the cached profile and disables both
        // fields, so the request always carries the stored identity.
        if(userInfoBean.auth_flag!=0){
            met_name.setText(userInfoBean.certname);
            met_id_card_no.setText(userInfoBean.certno);
            met_name.setEnable(false);
            met_id_card_no.setEnable(false);
        }

        String customServiceStr = "充值遇到问题，请<font color=\"#5A92FF\">联系客服</font>";
        Utils.setHtmlText(tv_custom_service, customServiceStr);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void findViews() {
        tv_recharge_money = (TextView) findViewById(R.id.tv_recharge_money);
        met_name = (MyEditText) findViewById(R.id.met_name);
        met_id_card_no = (MyEditText) findViewById(R.id.met_id_card_no);
        rl_bank = (RelativeLayout) findViewById(R.id.rl_bank);
        et_bank = (TextView) findViewById(R.id.et_bank);
        met_card_no = (MyEditText) findViewById(R.id.met_card_no);
        met_mobile = (MyEditText) findViewById(R.id.met_mobile);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        met_code = (MyEditText) findViewById(R.id.met_code);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        tv_custom_service = (TextView) findViewById(R.id.tv_custom_service);
    }

    @Override
    protected void setListeners() {
        tv_get_code.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        rl_bank.setOnClickListener(this);
        tv_custom_service.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_get_code) {// 发送验证码
            userRecharge();
        } else if (v == bt_submit) {// 提交充值
            userRechargeConfirm();
        } else if (v == rl_bank) {// 选择银行
            RouteUtil.goBankListActivity(this, RouteUtil.REQUEST_BANK_LIST, mCode);
        } else if (v == tv_custom_service) {// 联系客服
            CustomerUtil.customerService(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry extras are handled. The chosen bank is stored and its name
        // shown, and a bank must be chosen before a code can be requested.
        if (data != null && data.getExtras() != null && resultCode == RESULT_OK) {
            if (requestCode == RouteUtil.REQUEST_BANK_LIST) {
                mBankBean = (BankListBean) data.getExtras().get("bank_model");
                et_bank.setText(mBankBean.name);
            }
        }
    }

    /**
     * 充值上一步， 获取验证码
     */
    private void userRecharge() {
        String mobile = met_mobile.getText().trim();
        String name = met_name.getText().trim();
        // cardMobile holds the text of the ID number field and is passed to userSaving in that
        // position.
        String cardMobile = met_id_card_no.getText().trim();
        String cardNo = met_card_no.getText().trim();

        // The bank is checked first, then the four typed fields and mCode, which the user does not
        // enter.
        if (mBankBean == null) {
            ToastUtil.showToast(mContext, "请选择银行");
            return;
        }

        if (TextUtils.isEmpty(mobile) ||
                TextUtils.isEmpty(cardMobile) ||
                TextUtils.isEmpty(cardNo) ||
                TextUtils.isEmpty(name) ||
                TextUtils.isEmpty(mCode)) {
            ToastUtil.showToast(mContext, "请补全信息后重新提交");
            return;
        }

        // Every callback path below cancels this loading state.
        loading();

        mAppAction.userSaving(mCode, String.valueOf(mRechargeMoney), cardNo, mobile, name, cardMobile, mBankBean.bank, new ActionCallbackListener<RechargeBean>() {
            @Override
            public void onSuccess(RechargeBean data) {
                cancelLoading();
                // A null response cancels loading but starts no countdown, shows no toast and
                // leaves mRechargeBean unchanged.
                if (data != null) {
                    // The countdown on the get-code button lasts 60000 ms with ticks every 1000
                    // ms, using the given resend label.
                    timeCount = new TimeCount(tv_get_code, 60000, 1000, "再次获取");
                    timeCount.start();
                    ToastUtil.showToast(mContext, "验证码发送成功");
                    // A later successful request replaces this, so confirm always uses the most
                    // recent order.
                    mRechargeBean = data;
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * 充值下一步，提交充值
     */
    private void userRechargeConfirm() {
        String code = met_code.getText();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }

        // A missing code is reported before a missing first step, so with both absent the user is
        // first asked to enter the code.
        if (mRechargeBean == null) {
            ToastUtil.showToast(mContext, "请先获取验证码");
            return;
        }

        loading();
        mAppAction.userRechargeConfirm(mRechargeBean.bind_card_id, mRechargeBean.order_id, code, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                // The analytics event records the confirmed order id and the bound card id under
                // UNION_PAY.
                Map<String, Object> buyMap = new HashMap<>();
                buyMap.put("union_order", mRechargeBean.order_id);
                buyMap.put("union_card", mRechargeBean.bind_card_id);
                MobclickAgent.onEventObject(myApplication, "UNION_PAY", buyMap);
                RechargeDialog rechargeDialog = new RechargeDialog(mContext);
                rechargeDialog.init(String.valueOf(mRechargeMoney), new RechargeDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming the dialog opens the money module page tagged "page_recharge"
                        // with the same amount and code. This activity is not finished here.
                        RouteUtil.goMoneyModuleActivity((BaseActivity) mContext, "page_recharge", mRechargeMoney, mCode);
                    }
                });
                rechargeDialog.show();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
