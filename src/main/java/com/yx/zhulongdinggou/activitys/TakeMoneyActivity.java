/*
 * Withdrawal screen: on creation it loads the bound withdrawal card, the withdrawal rules with the
 * per-transfer minimum and maximum, and the withdrawable balance, each through its own server
 * request. The rules request fills min_m and max_m. submitMoney later checks the typed amount
 * against them before sending it together with the fund password. Tapping the card row opens
 * either the unbind dialog or the bind flow, depending on whether getCardList stored a card in
 * cardData.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.TakeMoneyTipsBean;
import com.yx.zhulongdinggou.bean.UserBalanceBean;
import com.yx.zhulongdinggou.bean.UserBankCardBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.TakeMoneyRuleDialog;
import com.yx.zhulongdinggou.view.UnBindWithdrawCardDialog;

public class TakeMoneyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG="TakeMoneyActivity";
    private TextView withdrawDesc;
    private EditText money_number;
    private EditText code_number;
    private TextView enableBalance;
    /**
     * Set only when the card request returns a non-empty card number; while null, the card row
     * opens the bind flow.
     */
    private UserBankCardBean cardData;
    private TextView cardNo;
    private TextView takeGetCode;
    private Button submitBtn;
    private TextView moreQuestion;
    private TextView allDraw;
    private TextView tv_money_can_draw;
    private LinearLayout rl_card_no;
    /**
     * Countdown that relabels takeGetCode; it is created by takeMoneyGetCode after a code has been
     * sent.
     */
    private TimeCount timeCount;
    private ImageView iv_right;
    /**
     * Created once and reused afterwards, so it keeps the rule text passed on its first show.
     */
    private TakeMoneyRuleDialog takeMoneyRuleDialog;

    UnBindWithdrawCardDialog unBindWithdrawCardDialog;


    @Override
    protected int setContentView() {
        return R.layout.activity_take_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCardList();
        getViewData();
    }

    @Override
    protected void findViews() {
        cardNo = $(R.id.tv_card_no);
        allDraw = $(R.id.tv_all_with_draw);
        money_number = $(R.id.et_sum_money);
        enableBalance = $(R.id.tv_enable_balance);
        takeGetCode = $(R.id.tv_get_code);
        moreQuestion = $(R.id.tv_more_question);
        code_number = $(R.id.et_code);
        submitBtn = $(R.id.btn_submit);
        withdrawDesc = $(R.id.tv_withdraw_desc);
        tv_money_can_draw = $(R.id.tv_money_can_draw);
        rl_card_no = $(R.id.rl_card_no);
        iv_right = $(R.id.iv_right);
    }

    @Override
    protected void setListeners() {
        rl_card_no.setOnClickListener(this);
        allDraw.setOnClickListener(this);
        takeGetCode.setOnClickListener(this);
        moreQuestion.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void getViewData() {
        AppAction mAppAction = MyApplication.getApplication().getAppAction();
        // The requests from onCreate and from this method are independent, so the fields each one
        // fills are updated in whatever order the responses arrive.
        mAppAction.takeMoneyTips(new ActionCallbackListener<TakeMoneyTipsBean>() {
            @Override
            public void onSuccess(TakeMoneyTipsBean data) {
                Log.e(TAG, "onSuccess: ." + data.getContent());
                withdrawDesc.setText(data.getContent());
                // Example: a returned money of 100 gives "(100元以上起提)".
                tv_money_can_draw.setText("(" + data.getMoney() + "元以上起提)");


                //单笔可转出最小金额
                  min_m = data.getMoney();

                //单笔可转出最大金额
                 max_m = data.getMax_money();

                // The rule dialog opens by itself only while getFirstTakeMoney returns false; this
                // screen reads that flag but never changes it.
                if (!DataUtils.getFirstTakeMoney(mContext)) {
                    showTakeMoneyRuleDialog(data.getContent());
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });

        mAppAction.getUserBalance(new ActionCallbackListener<UserBalanceBean>() {
            @Override
            public void onSuccess(UserBalanceBean data) {
                // Only this label uses the fetched balance; the all-withdraw button fills the
                // amount from the cached user record instead.
                enableBalance.setText("可转出金额为" + data.can_withdraw_balance + "元");
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    private void showTakeMoneyRuleDialog(String rule) {
        if (takeMoneyRuleDialog == null) {
            takeMoneyRuleDialog = new TakeMoneyRuleDialog(mContext, rule);
        }
        if (!takeMoneyRuleDialog.isShowing()) {
            takeMoneyRuleDialog.show();
        }
    }

    private void getCardList() {
        mAppAction.getCardList("1", new ActionCallbackListener<UserBankCardBean>() {
            @Override
            public void onSuccess(UserBankCardBean data) {
                // A null result or a blank card number counts as no card: cardData is left
                // unchanged and the row offers binding.
                if (data != null && !TextUtils.isEmpty(data.card_no)) {
                    cardData = data;
                    // Keeps the last four characters, e.g. card_no "6222001234" is shown as
                    // "银行卡(1234)".
                    String cardNumber = cardData.card_no.substring(cardData.card_no.length() - 4, cardData.card_no.length());
                    cardNo.setText("银行卡(" + cardNumber + ")");
                } else {
                    cardNo.setText("去绑卡");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void takeMoneyGetCode() {
        loading();
        mAppAction.takeMoneyGetCode(new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                // Counts 60 000 ms in 1000 ms steps on takeGetCode, with "再次获取" as the label text
                // passed in.
                timeCount = new TimeCount(takeGetCode, 60 * 1000, 1000, "再次获取");
                timeCount.start();
                ToastUtil.showToast(mContext, "验证码发送成功");
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Per-transfer minimum and maximum taken from takeMoneyTips. Both stay 0 until that request
     * succeeds, and submitMoney compares against them inclusively.
     */
    int min_m,max_m;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_card_no) {
            // Uses the same test as getCardList, so the action matches the row label: with a bound
            // card the unbind dialog is offered, otherwise the bind-card certificate flow opens.
            if (cardData != null && !TextUtils.isEmpty(cardData.card_no)) {
                Log.e(TAG, "onClick: 解绑" );
                if (unBindWithdrawCardDialog == null) {
                    unBindWithdrawCardDialog = new UnBindWithdrawCardDialog(mContext, true,Gravity.CENTER);
                }
                if (!unBindWithdrawCardDialog.isShowing()) {
                    unBindWithdrawCardDialog.show();
                }
            } else {
                Log.e(TAG, "onClick: 绑卡" );
                RouteUtil.toBindCardCertificateActivity(this);
            }
        } else if (v.getId() == R.id.tv_all_with_draw) {
            //点击全部提现
            UserInfoBean userInfoBean = DataUtils.getUserInfo(mContext);
            // Uses the cached user record's can_withdraw_balance, not the value from
            // getUserBalance, and does no range check here; submitMoney does that.
            money_number.setText(userInfoBean.can_withdraw_balance+"");
        } else if (v.getId() == R.id.tv_get_code) {
            //跳转到设置资金密码
            RouteUtil.tosetPayPwdActivity(this);


        } else if (v.getId() == R.id.tv_more_question) {
            RouteUtil.toWebViewActivity(this, "https://files.example/html/1724569847621.html");
        } else if (v.getId() == R.id.btn_submit) {
            submitMoney();
        } else if (v.getId() == R.id.iv_right) {
            CustomerUtil.customerService(mContext);
        }
    }

    private void submitMoney() {

        // The checks run in this order and stop at the first failure: empty amount, unparsable
        // amount, amount out of range, empty fund password.
        if (money_number.getText().length() == 0) {
            ToastUtil.showToast(mContext,"请输入提现金额");
            return;
        }
        // Input like "." that is non-empty but not a number is refused as if it were empty.
        double cur_money;
        try {
            cur_money = Double.valueOf(money_number.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(mContext,"请输入提现金额");
            return;
        }
        // Both ends are allowed. With min_m 100 and max_m 5000, 99.5 is refused, 100 and 5000
        // pass, and 5000.01 is refused.
        if (cur_money < min_m || cur_money >max_m) {
            ToastUtil.showToast(mContext,"单笔可转出最小金额为" + min_m + "元,最大金额为" + max_m + "元");
            return;
        }
        // The second field holds the fund password, which matches the tv_get_code link that leads
        // to setting one.
        if (code_number.getText().length() == 0) {
            ToastUtil.showToast(mContext,"请输入资金密码");
            return;
        }
        loading();
        // The amount is sent as typed rather than as the parsed double, so "100.50" goes out with
        // its trailing zero.
        mAppAction.takeMoneySubmit(money_number.getText().toString(), "1", code_number.getText().toString(), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "提现成功");
                // A successful withdrawal closes the screen; on failure the inputs are kept so the
                // user can try again.
                finish();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
