/*
 * Theme and layout are set in the constructor, so the dialog can be shown at once; only outside
 * touches are blocked, so the back key still cancels it.
 */
package com.yx.zhulongdinggou.view;

import android.app.Dialog;
import android.content.Context;

import com.yx.zhulongdinggou.R;

/**
 * Loading indicator shown while a request runs; touching outside does not close it, the owner
 * cancels it when the request ends.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
