/*
 * Lets the user edit their nickname, starting from the stored user info, with a live counter
 * capped at 12 characters, and sends the new name to the server after local checks.
 */
package com.yx.zhulongdinggou.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.ToastUtil;

/**
 * 编辑昵称
 */
public class EditNickNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_nickname;
    private TextView tv_number;
    private Button btn_submit;

    @Override
    protected int setContentView() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void findViews() {
        et_nickname = $(R.id.et_nickname);
        tv_number = $(R.id.tv_number);
        btn_submit = $(R.id.btn_submit);
        UserInfoBean bean = DataUtils.getUserInfo(mContext);
        et_nickname.setText(bean.nickname);
        // The count is the String's char length, so a character outside the Basic Multilingual
        // Plane counts as two.
        tv_number.setText(bean.nickname.length() + "/12");
    }

    @Override
    protected void setListeners() {
        btn_submit.setOnClickListener(this);
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is set first; if the text is too long, the delete below changes the
                // text again and re-enters this method. For example, a paste that reaches 15 shows
                // 15/12, then delete(12, 15) runs and the nested call shows 12/12.
                tv_number.setText(s.length() + "/12");
                if (s.length() > 12) {
                    s.delete(12, s.length());
                    ToastUtil.showToast(mContext, "最多只能输入12个字符");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // This rejects empty input and anything over 12 characters.
                if (et_nickname.getText().length() == 0 || et_nickname.getText().length() < 1 || et_nickname.getText().length() > 12) {
                    ToastUtil.showToast(mContext, "请输入1-12位的昵称");
                    return;
                }

                UserInfoBean bean = DataUtils.getUserInfo(mContext);
                // The new name is compared exactly with the stored nickname; a name that is
                // unchanged is refused.
                if (et_nickname.getText().toString().equals(bean.nickname)) {
                    ToastUtil.showToast(mContext, "请修改后新昵称后保存");
                    return;
                }

                /*判断输入的内容是否包含空格*/
                if (et_nickname.getText().toString().contains(" ")) {
                    ToastUtil.showToast(mContext, "昵称中不能包含空格");
                    return;
                }
                break;
        }

        // The request runs after the switch for any click that passes the checks; only btn_submit
        // has this listener.
        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.editUserNickName(et_nickname.getText().toString(), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext, "操作成功");

                // The screen closes only on success; on failure the input stays so the user can
                // try again.
                finish();

            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }
}
