/*
 * Shows a bottom sheet after an order is placed, offering to keep ordering or to jump to a tab of
 * the main screen. The constructor inflates the layout, slides it in with the translate animation
 * and sends clicks on four views to onClick. init then fills in the points earned from the order
 * result. Navigation through RouteUtil needs the dialog's context to be a BaseActivity.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.Utils;

public class OrderSuccessDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    private View view_top;
    private ImageView iv_tips;
    private TextView tv_submit;
    private TextView tv_cancel;
    private TextView tv_integral;

    /**
     * Defaults to a non-cancelable dialog at the bottom, so taps on the top area are ignored.
     */
    public OrderSuccessDialog(Context context) {
        this(context, false, Gravity.BOTTOM);
    }

    public OrderSuccessDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialogTranslateAnim);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_order_success, null);
        setContentView(rootView);
        view_top = rootView.findViewById(R.id.view_top);
        tv_integral = (TextView) rootView.findViewById(R.id.tv_integral);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tv_submit = (TextView) rootView.findViewById(R.id.tv_submit);
        iv_tips = (ImageView) rootView.findViewById(R.id.iv_tips);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        view_top.setOnClickListener(this);
        iv_tips.setOnClickListener(this);
    }

    public void init(CreateOrderResultBean bean) {
        // Only the points figure and its unit are wrapped in an HTML font tag, so only that part
        // is colored; Utils.setHtmlText renders the markup.
        String tip = "下单成功！获得<font color=\"#C99C50\">" + bean.integral + "积分</font>";
        // The cancel button is made visible here, so it shows only once init has run.
        tv_cancel.setVisibility(View.VISIBLE);
        tv_submit.setText("继续下单");
        Utils.setHtmlText(tv_integral, tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top:
                // view_top is the area above the sheet; it closes the dialog only when the cancel
                // flag handed to the superclass was true.
                if (isCancelAble) dismiss();
                break;
            case R.id.tv_cancel:
                // Opens the main screen on its order tab before closing; the cast fails unless the
                // context is a BaseActivity.
                RouteUtil.toMainActivity((BaseActivity) mContext, MainActivity.TAB_ORDER);
                dismiss();
                break;
            case R.id.tv_submit:
                dismiss();
                break;
            case R.id.iv_tips:
                RouteUtil.toMainActivity((BaseActivity) mContext, MainActivity.TAB_WELFATE);
                dismiss();
                break;
        }
    }
}
