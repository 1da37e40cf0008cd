/*
 * Collects free-text feedback, shows a running character count and sends the feedback through
 * mAppAction. Each edit in et_feedback refreshes the counter. Tapping tv_submit trims the text and
 * rejects an empty result with a toast; otherwise it sends the text, closing the screen on success
 * and staying open with the returned message on failure.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.StringUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;

/**意见反馈*/
public class FeedbackActivity extends BaseActivity {

    private TextView tv_counter;
    private EditText et_feedback;
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void findViews() {
        tv_counter = $(R.id.tv_counter);
        et_feedback = $(R.id.et_feedback);
        tv_submit = $(R.id.tv_submit);
    }

    @Override
    protected void setListeners() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Trimming makes input of only spaces count as empty: "   " becomes "" and shows
               // the prompt instead of sending a request.
               String feedback = et_feedback.getText().toString().trim();
               if(StringUtil.isEmpty(feedback)){
                   ToastUtil.showToast(mContext,"请填写反馈内容");
               }else{
                   //发送反馈
                   submitFeedback(feedback);
               }
            }
        });
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after every insertion or deletion, so the counter follows the text as it is
                // typed.
                updateCharacterCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateCharacterCount() {
        // Counts the raw, untrimmed text, so " hi " shows 4/100 although only "hi" would be sent.
        // The 100 is a fixed label in this method.
        int currentLength = et_feedback.getText().length();
        tv_counter.setText(currentLength + "/100");
    }

    private void submitFeedback(String feedback){
        mAppAction.toFeedBack(feedback, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext,"已收到您的反馈，感谢支持！");
                // The screen closes only on success.
                finish();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Shows the callback's message as it comes and leaves the typed text in place for
                // another try.
                ToastUtil.showToast(mContext,message);
            }
        });
    }
}
