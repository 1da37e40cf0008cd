/*
 * Collects the name, ID number, bank card, phone and bank, runs face verification, then binds the
 * card as a withdrawal card. Tapping the bank row opens the bank list with code "1", and the
 * chosen bank comes back through onActivityResult. Submit requires a bank, requests
 * face-verification data for the entered ID and name, and opens the face-verification screen. A
 * successful result marks step three and calls bindCard, whose reply opens a code dialog that can
 * resend by repeating the same bind request. For users with auth_flag 1, the saved name and ID are
 * prefilled and locked.
 */
package com.yx.zhulongdinggou.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.BankListBean;
import com.yx.zhulongdinggou.bean.BindCardBean;
import com.yx.zhulongdinggou.bean.TxLiveTokenBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.BindWithdrawCardDialog;
import com.yx.zhulongdinggou.view.MyEditText;

public class BindCardCertificateActivity extends BaseActivity implements View.OnClickListener {

    private MyEditText met_mobile, met_card_no, met_name, met_id_card_no;

    private TextView tv_custom_service, tv_bank,tv_step_03;

    private RelativeLayout rl_bank;

    private Button bt_submit;

    private ImageView iv_custom_service;

    /**
     * Set only from the bank list's result; submit refuses to continue while it is null.
     */
    private BankListBean mBankBean;

    /**
     * Set when getTxLiveSdk succeeds, before face verification opens; showBindCardConfirm later
     * reads its orderNo.
     */
    private TxLiveTokenBean txLiveData;

    /**
     * The last "live_result" string from the face-verification screen; empty until one arrives.
     */
    private String liveResult = "";

    private View v_step_02;

    /**
     * Filled from the saved profile in initData, then overwritten from the input fields in
     * getTxLiveToken.
     */
    private String cert_name, cert_no;


    private BindWithdrawCardDialog bindWithdrawCardDialog;

    /**
     * Set by bindCard's success; showBindCardConfirm reads its bind_card_id.
     */
    private BindCardBean bindCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // The customer-service phrase is coloured through HTML, and tapping the whole TextView
        // opens customer service.
        String csString = "您在实名认证过程碰到任何问题请联系"
                + "<font color=\"#1577FE\">" + "在线客服" + "</font>";
        Utils.setHtmlText(tv_custom_service, csString);


        UserInfoBean mAccountBean = DataUtils.getUserInfo(mContext);
        // Only auth_flag 1 prefills the fields; the name and ID are handled separately, so an
        // empty one stays editable.
        if (mAccountBean.auth_flag == 1) {
            cert_no = mAccountBean.certno;
            cert_name = mAccountBean.certname;
            if (!TextUtils.isEmpty(cert_no)) {
                met_id_card_no.setText(cert_no);
                met_id_card_no.setShowDeleteBtn(View.GONE);
                met_id_card_no.setEnable(false);
            }
            if (!TextUtils.isEmpty(cert_name)) {
                met_name.setText(cert_name);
                met_name.setShowDeleteBtn(View.GONE);
                met_name.setEnable(false);
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_bind_card_certificate;
    }

    @Override
    protected void findViews() {
        met_name = (MyEditText) findViewById(R.id.met_name);
        met_id_card_no = (MyEditText) findViewById(R.id.met_id_card_no);
        rl_bank = (RelativeLayout) findViewById(R.id.rl_bank);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        met_card_no = (MyEditText) findViewById(R.id.met_card_no);
        met_mobile = (MyEditText) findViewById(R.id.met_mobile);
        tv_custom_service = (TextView) findViewById(R.id.tv_custom_service);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        iv_custom_service = (ImageView) findViewById(R.id.iv_right);
        v_step_02 = findViewById(R.id.v_step_02);
        tv_step_03 = (TextView) findViewById(R.id.tv_step_03);
    }

    @Override
    protected void setListeners() {
        bt_submit.setOnClickListener(this);
        rl_bank.setOnClickListener(this);
        tv_custom_service.setOnClickListener(this);
        iv_custom_service.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bt_submit) {
            if (mBankBean == null) {
                ToastUtil.showToast(mContext, "请选择银行");
                return;
            }

            // Submitting needs only a chosen bank; the card is bound after face verification
            // returns success under REQUEST_LIVE_REQUEST.
            getTxLiveToken();

        } else if (v == rl_bank) {  //选择银行
            // REQUEST_BANK_LIST routes the picked bank back to onActivityResult.
            RouteUtil.goBankListActivity(this, RouteUtil.REQUEST_BANK_LIST, "1");
        } else if (v == tv_custom_service || v == iv_custom_service) {
            CustomerUtil.customerService(mContext);
        }
    }

    /**
     * 绑定提现银行卡
     */
    private void bindCard() {
        // Inputs are read after face verification returns and are only trimmed; this method checks
        // none of their formats.
        final String mobile = met_mobile.getText().trim();
        final String name = met_name.getText().trim();
        final String idCard = met_id_card_no.getText().trim();
        final String bankCard = met_card_no.getText().trim();
        loading();
        // mBankBean is set here, because this runs only after a face verification that submit
        // started once a bank was chosen.
        mAppAction.bindCard("1", bankCard, mobile, idCard, mBankBean.bank, name, new ActionCallbackListener<BindCardBean>() {
            @Override
            public void onSuccess(BindCardBean data) {
                cancelLoading();
                bindCardBean = data;

                showBindCardConfirm();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void showBindCardConfirm() {
        // The same inputs are captured for the resend callback, so a resend repeats the original
        // bind request.
        final String mobile = met_mobile.getText().trim();
        final String name = met_name.getText().trim();
        final String idCard = met_id_card_no.getText().trim();
        final String bankCard = met_card_no.getText().trim();
        loading();
        // The dialog needs bind_card_id from the bind reply and orderNo from the face-verification
        // data; onClickCode resends by binding again and ignores the success data.
        bindWithdrawCardDialog = new BindWithdrawCardDialog(mContext, false, Gravity.CENTER, bindCardBean.bind_card_id , txLiveData.orderNo, new BindWithdrawCardDialog.DialogClick() {
            @Override
            public void onClickCode() {
                mAppAction.bindCard("1", bankCard, mobile, idCard, mBankBean.bank, name, new ActionCallbackListener<BindCardBean>() {
                    @Override
                    public void onSuccess(BindCardBean data) {
                        //重新发下验证码
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        ToastUtil.showToast(mContext, message);
                    }
                });
            }
        });

        cancelLoading();
        // Each call builds a new dialog and replaces the previous reference before showing it.
        if (!bindWithdrawCardDialog.isShowing()) {
            bindWithdrawCardDialog.show();
        }
    }

    /**
     * 获取人脸识别所需的TxLive数据
     */

    private void getTxLiveToken() {
        // The entered ID and name are stored and then passed with the returned data to the
        // face-verification screen under REQUEST_LIVE_REQUEST.
        cert_no = met_id_card_no.getText().trim();
        cert_name = met_name.getText().trim();
        mAppAction.getTxLiveSdk(cert_no, cert_name, new ActionCallbackListener<TxLiveTokenBean>() {
            @Override
            public void onSuccess(TxLiveTokenBean data) {
                txLiveData = data;
                LogUtil.d("订单id", "返回" + data.orderNo);
                RouteUtil.toFaceVerifyActivity(BindCardCertificateActivity.this,cert_name,cert_no,data, RouteUtil.REQUEST_LIVE_REQUEST);

            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both kinds of result need RESULT_OK and a data intent; a cancelled screen changes
        // nothing.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == RouteUtil.REQUEST_BANK_LIST && data.getExtras() != null) {
                // The bank comes from BankListActivity's "bank_model" extra, and its name is shown
                // in the bank row.
                mBankBean = (BankListBean) data.getExtras().get("bank_model");
                tv_bank.setText(mBankBean.name);
            }
            if (requestCode == RouteUtil.REQUEST_LIVE_REQUEST) {
                liveResult = data.getStringExtra("live_result");
                // The flag defaults to false when absent, so a result without it is treated as a
                // failed verification.
                boolean liveSuccess = data.getBooleanExtra("live_result_success", false);
                if (liveSuccess) {
                    // The step-two connector and the step-three label and icon take the theme
                    // colour before the bind request starts.
                    v_step_02.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_theme_fb4641));
                    tv_step_03.setTextColor(ContextCompat.getColor(mContext,R.color.color_theme_fb4641));
                    tv_step_03.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext,R.drawable.img_cert_step_03_check), null, null);
                    bindCard();
                } else {
                    ToastUtil.showToast(mContext, "人脸识别失败，请重试");
                }
            }
        }
    }
}
