/*
 * A dialog that unbinds a card after SMS verification. It shows the stored mobile number with its
 * middle masked and requests a code through getUnbindCardCode. Once the code is sent, it runs a
 * 60-second countdown on the get-code label. Confirm sends the typed code to unbindCard: success
 * dismisses the dialog, shows a toast and leaves the current screen through RouteUtil, while
 * failure dismisses it and shows the returned message. Cancel only dismisses.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;

public class UnBindWithdrawCardDialog extends MyDialog implements View.OnClickListener {

    private TextView tv_mobile, tv_get_code, tv_confirm, tv_cancel;

    private static final String TAG = "SignDialog";

    private AppAction mAppAction;

    private EditText et_code;

    private TimeCount timeCount;

    private View rootView;

    public UnBindWithdrawCardDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        mContext = context;
        Window w = this.getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_unbind_withdraw_card, null);
        this.setContentView(rootView);

        findViews(rootView);

        mAppAction = ((MyApplication) mContext.getApplicationContext()).getAppAction();
    }


    private void findViews(View rootView) {
        tv_mobile = rootView.findViewById(R.id.tv_mobile);
        tv_get_code = rootView.findViewById(R.id.tv_get_code);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);

        et_code = rootView.findViewById(R.id.et_code);

        // Expects saved user info whose mobile has at least seven characters. substring(0, 3) and
        // substring(7) keep an 11-digit number's first three and last four digits around ****.
        UserInfoBean bean = DataUtils.getUserInfo(mContext);
        String mobile = bean.mobile;
        String unBindMobile = "解绑需验证手机号码：" + mobile.substring(0, 3) + "****" + mobile.substring(7);

        tv_mobile.setText(unBindMobile);

        tv_get_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        mAppAction = MyApplication.getApplication().getAppAction();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_get_code) {
            getCode();
        } else if (view.getId() == R.id.tv_confirm) {
            submitClick();
        } else if (view.getId() == R.id.tv_cancel) {
            cancelClick();
        }
    }

    private void getCode() {
        mAppAction.getUnbindCardCode(new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext, "发送成功");
                // Each successful send builds a new countdown of 60 × 1000 ms in 1000 ms steps,
                // bound to tv_get_code with 再次获取 as its label.
                timeCount = new TimeCount(tv_get_code, 60 * 1000, 1000, "再次获取");
                timeCount.start();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void submitClick() {
        String smsCode = et_code.getText().toString();
        // An empty code shows a prompt and sends no request.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }
        // The first argument is a fixed "1", and the code is passed exactly as typed, without
        // trimming.
        mAppAction.unbindCard("1", smsCode, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // On success the dialog closes, shows a toast, then backs out of the hosting
                // screen through RouteUtil.
                dismiss();
                ToastUtil.showToast(mContext, "解绑成功");
                RouteUtil.backActivity(mContext);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Failure also closes the dialog, so the user has to open it again to retry.
                dismiss();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void cancelClick() {
        dismiss();
    }
}
