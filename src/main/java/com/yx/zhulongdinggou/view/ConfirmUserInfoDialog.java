/*
 * A bottom dialog for confirming a name and ID number taken from a UserIdCardBean. The name field
 * starts disabled. The edit action enables and focuses it, opens the keyboard and swaps the edit
 * text for a clear icon. The ID number is only ever shown as text. Submit checks that both values
 * are non-empty and hands them to the listener; the dialog doesn't dismiss itself, and init must
 * be called to fill the fields.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.UserIdCardBean;
import com.yx.zhulongdinggou.utils.ToastUtil;

public class ConfirmUserInfoDialog extends MyDialog implements View.OnClickListener {
    private View rootView;
    private ConfirmListener mListener;

    private TextView tv_submit, tv_user_cert_no;
    private EditText et_user_name;
    private TextView tv_edit;
    private RelativeLayout rl_name_bg;
    private ImageView iv_clear;

    public interface ConfirmListener {
        void onConfirm(String userName, String userCertNo);
    }

    public ConfirmUserInfoDialog(Context context, ConfirmListener listener) {
        this(context, false, Gravity.BOTTOM);
        mListener = listener;
    }

    /**
     * Views are looked up on rootView rather than the dialog, so they can be found before
     * setContentView.
     */
    public ConfirmUserInfoDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_user_info_edit, null);

        tv_submit = rootView.findViewById(R.id.tv_submit);
        rl_name_bg = rootView.findViewById(R.id.rl_name_bg);
        et_user_name = rootView.findViewById(R.id.et_user_name);
        tv_user_cert_no = rootView.findViewById(R.id.tv_user_cert_no);
        tv_edit = rootView.findViewById(R.id.tv_edit);
        iv_clear = rootView.findViewById(R.id.iv_clear);

        setContentView(rootView);
        // The name stays read-only until tv_edit is tapped.
        et_user_name.setEnabled(false);

        tv_edit.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Fills the fields from the bean; init can be called again to replace them.
     */
    public void init(UserIdCardBean bean) {
        et_user_name.setText(bean.name);
        tv_user_cert_no.setText(bean.cert_no);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                showSoftKeyboard();
                // The border change marks the name field as being edited.
                rl_name_bg.setBackgroundResource(R.drawable.border_gray_empty_1px);
                break;
            case R.id.iv_clear:
                et_user_name.setText("");
                break;

            case R.id.tv_submit:
                // The name is checked first, so when both are empty only the name toast appears.
                if (TextUtils.isEmpty(et_user_name.getText().toString())) {
                    ToastUtil.showToast(mContext, "姓名不能为空");
                } else if (TextUtils.isEmpty(tv_user_cert_no.getText().toString())) {
                    ToastUtil.showToast(mContext, "身份证号不能为空");
                } else {
                    mListener.onConfirm(et_user_name.getText().toString(), tv_user_cert_no.getText().toString());
                }
                break;

            case R.id.view_top:
                if (isCancelAble)
                    dismiss();
                break;


            default:
        }
    }

    public void showSoftKeyboard() {
        tv_edit.setVisibility(View.GONE);
        iv_clear.setVisibility(View.VISIBLE);

        // The cursor is moved to the end of the existing name before the field is enabled.
        et_user_name.setSelection(et_user_name.getText().toString().length()); //将光标移至文字末尾
        et_user_name.setEnabled(true);
        et_user_name.setFocusable(true);
        et_user_name.setFocusableInTouchMode(true);
        et_user_name.requestFocus();
        // requestFocus runs first because showSoftInput acts on the focused view; flag 0 asks for
        // the keyboard with no extra options.
        InputMethodManager inputManager = (InputMethodManager) et_user_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_user_name, 0);
    }
}
