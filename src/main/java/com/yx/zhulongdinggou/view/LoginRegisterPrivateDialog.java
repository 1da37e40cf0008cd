/*
 * Shows a consent dialog whose agreement text has two bracketed titles that are colored and can be
 * tapped. Each one opens WebViewActivity with a "url" extra. Confirm dismisses the dialog and
 * calls PrivateConfirmListener, while cancel only dismisses. The constructor builds the text
 * spans, onClick handles the buttons, and gotoActivity starts the page with a slide animation.
 */
package com.yx.zhulongdinggou.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.WebViewActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.core.AppAction;

/**
 * description: 登录注册隐私弹窗
 */
public class LoginRegisterPrivateDialog extends MyDialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    protected AppAction mAppAction;
    private View rootView;
    private TextView tv_register_text;
    private PrivateConfirmListener mListener;

    // 回调，监听是否确认
    public interface PrivateConfirmListener {
        /**
         * Called only after the dialog has been dismissed by the confirm button.
         */
        void onConfirmListener();
    }

    public LoginRegisterPrivateDialog(Context context, PrivateConfirmListener listener) {
        // Defaults to a centered dialog that back press or an outside touch cannot close.
        this(context, false, Gravity.CENTER, listener);
    }

    public LoginRegisterPrivateDialog(Context context, boolean isCancelAble, int gravity, PrivateConfirmListener listener) {
        super(context, isCancelAble, gravity);
        mListener = listener;
        mAppAction = MyApplication.getApplication().getAppAction();

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_login_private, null);
        setContentView(rootView);
        tv_register_text = rootView.findViewById(R.id.tv_register_text);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);

        String registerProtocolText = "请您谨慎阅读并充分理解《用户协议》和《隐私政策》内容。为了能够给您提供更好服务，请您认真阅读，如你同意，请点击“同意”开始接受我们的服务";
        SpannableString spannableString = new SpannableString(registerProtocolText);

        // The start comes from indexOf and the end is start plus 5. For "《用户协议》" the start is 11,
        // so the span covers indices 11 to 15. If a title were missing, indexOf would give -1 and
        // setSpan would fail.
        int indexStart_xy = registerProtocolText.indexOf("《用户协议》");
        int indexEnd_xy = indexStart_xy + 5;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://docs.example/html/1759327156177.html");
                gotoActivity(mContext, WebViewActivity.class, bundle);
            }
        }, indexStart_xy, indexEnd_xy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colors the same range as the clickable span above.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_text_165dff)), indexStart_xy, indexEnd_xy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int indexStart_ys = registerProtocolText.indexOf("《隐私政策》");
        int indexEnd_ys = indexStart_ys + 5;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://docs.example/html/1759327100186.html");
                gotoActivity(mContext, WebViewActivity.class, bundle);
            }
        }, indexStart_ys, indexEnd_ys, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_text_165dff)), indexStart_ys, indexEnd_ys, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_register_text.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tv_register_text.setMovementMethod(LinkMovementMethod.getInstance());

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Dismisses first, then notifies; mListener must not be null, since it is called
                // without a check.
                dismiss();
                // 回调，监听是否确认
                mListener.onConfirmListener();
                break;
            case R.id.tv_private_url: {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://docs.example/html/1759327100186.html");
                gotoActivity(mContext, WebViewActivity.class, bundle);
            }
            break;
            case R.id.tv_user_url: {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://docs.example/html/1759327156177.html");
                gotoActivity(mContext, WebViewActivity.class, bundle);
            }
            break;
        }
    }


    /**
     * Copies the bundle into the intent's extras when one is given. The context must be an
     * Activity, because it is cast for the slide-in transition right after startActivity.
     */
    public void gotoActivity(Context mContext, Class<?> toActivityClass, Bundle bundle) {
        Intent intent = new Intent(mContext, toActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }

}
