/*
 * A sign-in dialog that shows a grid of sign entries fetched through AppAction. The constructor
 * inflates the layout, sets a translate window animation, binds the views and attaches an adapter
 * to an empty list. onStart then requests the entries each time the dialog starts, refills that
 * same list and notifies the adapter. Tapping the top area closes the dialog only when it was
 * built as cancelable.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.SignAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.SignBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SignDialog extends MyDialog implements View.OnClickListener {

    private MyGridView gv_sign;
    private TextView tv_describe;
    private View view_top;

    private static final String TAG = "SignDialog";

    /**
     * Passed to the adapter in initData and refilled in place by getSignList, so this field never
     * changes identity.
     */
    private List<SignBean> mSignList = new ArrayList<>();
    private SignAdapter mSignAdapter;

    private View rootView;
    private AppAction mAppAction;

    public SignDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        mContext = context;
        Window w = this.getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        this.setContentView(rootView);

        findViews(rootView);

        mAppAction = ((MyApplication) mContext.getApplicationContext()).getAppAction();

        initData();
    }

    private void initData() {

        mSignAdapter = new SignAdapter(mContext, mSignList);
        gv_sign.setAdapter(mSignAdapter);

        // Only the second part carries HTML, so Utils.setHtmlText can color that phrase while the
        // first part stays plain.
        String title = "天天签到 送" + "<font color=\"#477AE5\">大额积分</font>";
        Utils.setHtmlText(tv_describe, title);

    }

    /**
     * This runs on every start, so reopening the dialog fetches the list again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getSignList();
    }

    private void findViews(View rootView) {
        gv_sign = rootView.findViewById(R.id.gv_sign);
        tv_describe = rootView.findViewById(R.id.tv_describe);
        view_top = rootView.findViewById(R.id.view_top);

        view_top.setOnClickListener(this);
    }

    private void getSignList() {
        mAppAction = MyApplication.getApplication().getAppAction();
        mAppAction.getSignDataList(new ActionCallbackListener<List<SignBean>>() {
            @Override
            public void onSuccess(List<SignBean> data) {
                // Clearing before addAll means a repeated fetch replaces the entries rather than
                // appending them. A failed fetch leaves the previous entries on screen, because
                // onFailure does nothing.
                mSignList.clear();
                mSignList.addAll(data);
                mSignAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top:
                // isCancelAble comes from MyDialog, and a non-cancelable dialog ignores taps here.
                if (isCancelAble) dismiss();
                break;
        }
    }
}
