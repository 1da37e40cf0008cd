/*
 * Shows a cancelable bottom dialog about follow-order losses, with an HTML note whose second
 * sentence is colored red. It records in shared preferences that the note was shown. The flag is
 * written in the dismiss listener, so every way of closing the dialog sets it.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.Utils;

/**
 * 跟单穿仓亏损说明
 */
public class FollowOrderExplainDialog extends MyDialog implements View.OnClickListener{
    private View rootView;
    private DialogListener mListener;
    private View view_top;
    private TextView tv_explain,tv_desc;

    public FollowOrderExplainDialog(Context context) {
        this(context,true, Gravity.BOTTOM);
    }

    public FollowOrderExplainDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        Window mWindow=getWindow();
        if (mWindow != null){
            mWindow.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView= LayoutInflater.from(context).inflate(R.layout.dialog_follow_explain,null);
        setContentView(rootView);
        view_top=rootView.findViewById(R.id.view_top);
        tv_explain=rootView.findViewById(R.id.tv_explain);
        tv_desc =rootView.findViewById(R.id.tv_desc);

        String str=  "注：因原料价格波动较快，<font color=\"#E55C5C\">跟单订购点位均以原料价格实时波动点为准。</font>";
        Utils.setHtmlText(tv_desc, str);


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            // The tag is written as true on every dismiss, using mContext from MyDialog.
            DataUtils.setBooleanSPByTag(mContext,"sp_follow_order_explain",true);
            }
        });

        view_top.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closes only when cancelable, which the one-argument constructor makes true.
            case R.id.view_top:
                if (isCancelAble)
                    dismiss();
                break;
        }
    }

    public interface DialogListener{
        void onConfirm();
        void onCancel();
    }
}
