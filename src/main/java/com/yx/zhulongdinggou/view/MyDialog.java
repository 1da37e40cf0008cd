/*
 * Base dialog using R.style.dialog. Whenever a View is set as content, it applies the cancel flag
 * to both back press and outside touch, and stretches the window to full screen width at the
 * chosen gravity.
 */
package com.yx.zhulongdinggou.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yx.zhulongdinggou.R;

/**
 * 继承Dialog的基类
 */
public class MyDialog extends Dialog {
    private int mGravity = Gravity.CENTER;
    /**
     * Read in setContentView, so it must be set before content is attached.
     */
    public boolean isCancelAble = false;
    public Context mContext;

    public MyDialog(Context context) {
        this(context, false, Gravity.CENTER);
    }

    public MyDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, R.style.dialog);
        mContext = context;
        this.isCancelAble = isCancelAble;
        mGravity = gravity;
    }

    /**
     * Only this View overload applies the window settings; subclasses pass an inflated View so
     * that they take effect.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setCanceledOnTouchOutside(isCancelAble);
        setCancelable(isCancelAble);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);

        // The width is taken from the default display's pixel width, making the dialog span the
        // screen.
        wlp.width = displaysMetrics.widthPixels;
        wlp.gravity = mGravity;

        // A dialog anchored to the bottom gets a y offset of 0, so it sits flush with the bottom
        // edge.
        if (wlp.gravity == Gravity.BOTTOM) {
            // 去掉Dialog下面的空隙
            wlp.y = 0;
        }
        window.setAttributes(wlp);
    }
}
