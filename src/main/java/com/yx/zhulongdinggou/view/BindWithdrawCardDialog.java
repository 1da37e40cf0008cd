/*
 * A dialog that confirms binding a withdrawal card with an SMS code. When built, it shows the
 * stored mobile number, toasts "发送成功" and starts a 60-second countdown on the get-code text
 * without sending any request itself. Confirm sends bind_card_id, order_no and the typed code
 * through AppAction.confirmBindCard behind a loading dialog. Success refreshes the account details
 * and finishes the hosting activity; failure toasts the returned message. Resending the code is
 * left to the caller through DialogClick.
 */
package com.yx.zhulongdinggou.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.yx.zhulongdinggou.utils.ToastUtil;

//绑定提现卡弹窗
public class BindWithdrawCardDialog extends MyDialog implements View.OnClickListener {
    private static final String TAG = "SignDialog";
    private Dialog mLoadingDialog;
    private AppAction mAppAction;
    private TimeCount timeCount;
    private TextView tv_mobile, tv_get_code, tv_confirm;
    private EditText et_code;

    private DialogClick mDialogClick;

    private View rootView;
    private LinearLayout tip_ll;

    private String bind_card_id = "", order_no = "";

    /**
     * Hook for the caller to request a new SMS code; this dialog only runs the countdown and the
     * toast.
     */
    public interface DialogClick {

        void onClickCode();
    }

    /**
     * The caller supplies the card and order ids used by submitClick. getCode at the end starts
     * the countdown as soon as the dialog is built.
     */
    public BindWithdrawCardDialog(Context context, boolean isCancelAble, int gravity, String bind_card_id, String order_no, DialogClick mDialogClick) {
        super(context, isCancelAble, gravity);
        mContext = context;
        this.bind_card_id = bind_card_id;
        this.order_no = order_no;
        this.mDialogClick = mDialogClick;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bind_withdraw_card, null);
        setContentView(rootView);
        findViews(rootView);
        getCode();
    }

    private void findViews(View rootView) {
        tv_mobile = rootView.findViewById(R.id.tv_mobile);
        tv_get_code = rootView.findViewById(R.id.tv_get_code);
        et_code = rootView.findViewById(R.id.et_code);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);
        tip_ll = rootView.findViewById(R.id.tip_ll);

        // The mobile number from the stored user info is shown in full after the label.
        UserInfoBean bean = DataUtils.getUserInfo(mContext);
        String mobile = bean.mobile;
        String unBindMobile = "验证码已发送至 ：" + mobile;
        tv_mobile.setText(unBindMobile);

        tv_get_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tip_ll.setOnClickListener(this);

        mAppAction = MyApplication.getApplication().getAppAction();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code) {
            //重新获取
            if (tv_get_code.getText().toString().equals("再次获取")) {
                if (mDialogClick != null) {
                    mDialogClick.onClickCode();
                }
            }
            getCode();
        } else if (v.getId() == R.id.tv_confirm) {
            submitClick();
        } else if (v.getId() == R.id.tip_ll) {
            CustomerUtil.customerService(mContext);
        }
    }

    /**
     * TimeCount gets 60000 ms in 1000 ms ticks, so there are 60 ticks on tv_get_code, with "再次获取"
     * passed as its finishing text.
     */
    private void getCode() {
        ToastUtil.showToast(mContext, "发送成功");
        timeCount = new TimeCount(tv_get_code, 60000, 1000, "再次获取");
        timeCount.start();//开始计时
    }

    private void submitClick() {
        String smsCode = et_code.getText().toString();
        // An empty code stops here, before any loading dialog or network call.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }
        LogUtil.d("订单id", "提交" + order_no);
        loading();
        mAppAction.confirmBindCard(bind_card_id, order_no, "" , smsCode,"", new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "绑卡成功！");
                // The dialog's context must be a BaseActivity, because success closes it through
                // that cast.
                MyApplication.getApplication().updateUserDetail();//账户详情更新
                ((BaseActivity) mContext).finish();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Creates one LoadingDialog lazily and reuses it; it is only shown when not already showing,
     * so repeated calls don't stack.
     */
    public void loading() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.show();
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Does nothing if loading was never called or the dialog is already hidden.
     */
    public void cancelLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }

    private void cancelClick() {
        dismiss();
    }
}
