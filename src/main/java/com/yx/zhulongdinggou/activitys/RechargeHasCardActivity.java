/*
 * Runs a recharge to the user's bound bank card, using the card, amount and code that the
 * launching intent passes in as extras. initData shows the amount, the last four card digits and
 * the reserved phone number. Tapping the code button calls userSaving, which sends an SMS code,
 * starts a countdown and stores the returned RechargeBean. Submit then needs both a typed code and
 * that stored bean, and sends its order_id with the code to userRechargeConfirm. Tapping the card
 * row opens a disclaimer dialog, and agreeing to it leads to the unbind dialog.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.RechargeBean;
import com.yx.zhulongdinggou.bean.UserBankCardBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.MyEditText;
import com.yx.zhulongdinggou.view.PromptDialog;
import com.yx.zhulongdinggou.view.RechargeDialog;
import com.yx.zhulongdinggou.view.UnBindWithdrawCardDialog;
import com.zc.mychart.utils.FormatUtil;

public class RechargeHasCardActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_card_no, tv_recharge_money, tv_get_code, tv_recharge_number, tv_more_question;
    private TextView bt_submit;

    private RelativeLayout rl_code;
    private MyEditText met_code;

    /**
     * Stays null until userSaving succeeds with non-null data, so submit is refused until a code
     * has been sent. Each later successful send replaces it with the newer order.
     */
    private RechargeBean mRechargeBean;
    private UserBankCardBean mCardBean;
    private double mRechargeMoney;

    /**
     * A new countdown is made on each successful send and tied to tv_get_code.
     */
    private TimeCount timeCount;
    private PromptDialog mUnBindCardDialog;
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry the extras "user_bank_model", "recharge_money" and
        // "recharge_code". A missing extras bundle or a missing card would fail here or in
        // initData.
        mCardBean = (UserBankCardBean) getIntent().getExtras().getSerializable("user_bank_model");
        mRechargeMoney = getIntent().getExtras().getDouble("recharge_money");
        mCode = getIntent().getExtras().getString("recharge_code");

        // initData writes into the view fields, so it relies on findViews having filled them
        // before this point.
        initData();
    }

    private void initData() {
        // The amount sits inside a font tag, so Utils.setHtmlText can show it in that colour while
        // the labels around it stay plain.
        String rechargeMoney = "充值金额<font color=\"#E74C3C\"> " + FormatUtil.formatDouble2(mRechargeMoney) + " </font>元";
        Utils.setHtmlText(tv_recharge_money, rechargeMoney);

        String cardNo = mCardBean.card_no;
        // Keeps the last four characters: card_no "6222001234567890" gives "银行卡（尾号7890）". card_no
        // needs at least four characters, or substring gets a negative start.
        String cardText = "银行卡（尾号" + cardNo.substring(cardNo.length() - 4) + "）";

        String number = mCardBean.phone;
        tv_recharge_number.setText("预留手机号：" + number);

        tv_card_no.setText(cardText);

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_recharge_has_card;
    }

    @Override
    protected void findViews() {
        tv_card_no = findViewById(R.id.tv_card_no);
        tv_recharge_money = findViewById(R.id.tv_recharge_money);
        rl_code = findViewById(R.id.rl_code);
        met_code = findViewById(R.id.met_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_recharge_number = findViewById(R.id.tv_recharge_number);
        bt_submit = findViewById(R.id.bt_submit);
        tv_more_question = findViewById(R.id.tv_more_question);
    }

    @Override
    protected void setListeners() {
        tv_card_no.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_more_question.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_card_no) {
            //解绑银行卡
            showPrePayDialog();
        } else if (v == tv_get_code) {
            //获取验证码
            if (mCardBean == null || TextUtils.isEmpty(mCardBean.card_no))
                return;
            // Reached only when a card with a non-empty number is present, because userRecharge
            // reads card_no, phone, card_user_name and cert_no from it.
            userRecharge();
        } else if (v == bt_submit) {
            //提交
            userRechargeConfirm();
        }
    }

    private void showPrePayDialog() {
        // Confirming starts the unbind flow and then dismisses this prompt. Cancelling only
        // dismisses it, and the card stays bound.
        mUnBindCardDialog = new PromptDialog.Builder(mContext)
                .setIcon(false)
                .setTitle("解绑银行卡免责声明书")
                .setContent("\u672c\u4eba\u56e0\u4e2a\u4eba\u539f\u56e0\u9700\u8981\u5bf9\u672c\u4eba\u8ba2\u8d2d\u8d26\u6237\u6240\u7ed1\u5b9a\u7684\u94f6\u884c\u8d26\u53f7\u8fdb\u884c\u53d8\u66f4\u3002\u672c\u4eba\u77e5\u6089\u53d8\u66f4\u540e\u7684\u94f6\u884c\u8d26\u6237\u5fc5\u987b\u4e3a\u672c\u4eba\u7684\u94f6\u884c\u8d26\u6237\uff0c\u5e76\u4e14\u4fdd\u8bc1\u80fd\u591f\u901a\u8fc7\u56db\u8981\u7d20\uff08\u59d3\u540d\u3001\u94f6\u884c\u8d26\u53f7\u3001\u8eab\u4efd\u8bc1\u53f7\u3001\u7535\u8bdd\u53f7\u7801\uff09\u9a8c\u8bc1\uff0c\u5426\u5219\u53d8\u66f4\u5931\u8d25\u7684\u8d23\u4efb\u7531\u672c\u4eba\u81ea\u884c\u627f\u62c5\u3002\n\u540c\u65f6\uff0c\u672c\u4eba\u81ea\u613f\u81ea\u884c\u627f\u62c5\u56e0\u53d8\u66f4\u7ed1\u5b9a\u94f6\u884c\u8d26\u6237\u800c\u5bf9\u672c\u4eba\u9020\u6210\u7684\u4e00\u5207\u4e0d\u5229\u540e\u679c\u3002\u5546\u57ce\u5bf9\u56e0\u672c\u4eba\u53d8\u66f4\u7ed1\u5b9a\u94f6\u884c\u8d26\u6237\u7684\u884c\u4e3a\u800c\u7ed9\u672c\u4eba\u9020\u6210\u7684\u4efb\u4f55\u635f\u5931\u4e0e\u4e0d\u5229\u5f71\u54cd\u5747\u514d\u8d23\u3002")
                .setButton("放弃", "阅读并同意")
                .setGravity(Gravity.LEFT)
                .setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        unbindCard();
                        mUnBindCardDialog.dismiss();
                    }
                })
                .setOnCancelListener(new PromptDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        mUnBindCardDialog.dismiss();
                    }
                })
                .show();
    }

    private void unbindCard() {
        // user/unbind_card takes (channel_id, sms_code): the unbind dialog requests the SMS code
        // and sends it, then leaves this screen on success.
        new UnBindWithdrawCardDialog(mContext, true, Gravity.CENTER).show();
    }

    private void userRecharge() {
        // Every path of the callback below calls cancelLoading, so the loading state ends on
        // success and on failure alike.
        loading();
        // The amount goes as String.valueOf(double), so 100 is sent as "100.0". mCode comes from
        // the intent and is passed through unchanged.
        mAppAction.userSaving(mCode, String.valueOf(mRechargeMoney), mCardBean.card_no, mCardBean.phone, mCardBean.card_user_name, mCardBean.cert_no, "", new ActionCallbackListener<RechargeBean>() {
            @Override
            public void onSuccess(RechargeBean data) {
                cancelLoading();
                if (data != null) {
                    // Counts down 60000 ms in 1000 ms ticks on the code button, with "再次获取" as its
                    // text, so the user waits before asking for another code.
                    timeCount = new TimeCount(tv_get_code, 60000, 1000, "再次获取");
                    timeCount.start();
                    ToastUtil.showToast(mContext, "验证码发送成功");
                    // The stored bean supplies order_id to userRechargeConfirm. A null result
                    // leaves the earlier bean, if any, in place.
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

    private void userRechargeConfirm() {
        // The code check comes first, so an empty field is reported even before any code has been
        // requested.
        String code = met_code.getText();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }

        if (mRechargeBean == null) {
            ToastUtil.showToast(mContext, "请先获取验证码");
            return;
        }

        loading();
        // Confirms the order created by the last successful userSaving with the code the user
        // typed.
        mAppAction.userRechargeConfirm("", mRechargeBean.order_id, code, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {

                cancelLoading();

                RechargeDialog dialog = new RechargeDialog(mContext);
                // The dialog gets the same String.valueOf form of the amount, for example "100.0".
                dialog.init(String.valueOf(mRechargeMoney), new RechargeDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming the success dialog goes to MainActivity on its home tab.
                        RouteUtil.toMainActivity((BaseActivity) mContext, MainActivity.TAB_HOME);
                    }

                });
                dialog.show();

            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
