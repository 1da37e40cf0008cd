/*
 * Generic centered prompt built with PromptDialog.Builder. The Builder inflates the layout and
 * sets the title, HTML content, button texts, gravity and callbacks, and show() creates and
 * displays the dialog around that view. The dialog keeps a reference to the Builder so onClick can
 * reach the listeners set on it. Both buttons close the dialog first and then call their listener
 * if one was set.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.utils.Utils;

public class PromptDialog extends MyDialog implements View.OnClickListener {

    private Builder builder;

    /**
     * Private, so dialogs are made only through Builder.show(); the buttons are wired to this
     * dialog before the inflated view becomes its content.
     */
    private PromptDialog(Context context, Builder builder) {
        super(context, builder.isCancelAble, builder.gravity);
        builder.tv_cancel.setOnClickListener(this);
        builder.tv_confirm.setOnClickListener(this);
        setContentView(builder.rootView);
        this.builder = builder;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {

        private View rootView;
        private View iv_success;
        private View iv_close;
        private TextView tv_title;
        private TextView tv_promp;
        private TextView tv_cancel;
        private TextView tv_confirm;
        private Context mContext;
        private OnConfirmListener confirmListener;
        private OnCancelListener cancelListener;
        /**
         * Defaults: not cancelable and centered.
         */
        private boolean isCancelAble = false;
        private int gravity = Gravity.CENTER;
        private View view_mid_line;

        public Builder(Context context) {
            this.mContext = context;
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_promp, null);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            tv_promp = (TextView) rootView.findViewById(R.id.tv_promp);
            tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
            tv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
            view_mid_line = rootView.findViewById(R.id.view_mid_line);
        }

        public Builder setIcon(boolean isShow) {
            return this;
        }

        public Builder setShowClose(boolean isShow) {
            return this;
        }

        public Builder setTitle(String title) {
            tv_title.setText(title);
            return this;
        }

        public Builder setContent(String content) {
            // A null or empty string leaves the content view untouched, so it keeps the visibility
            // set in the layout.
            if (content != null && !content.isEmpty()) {
                Utils.setHtmlText(tv_promp, content);
                tv_promp.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setButton(String left, String right) {
            tv_cancel.setText(left);
            tv_confirm.setText(right);
            return this;
        }

        /**
         * For single-button prompts: hides the left button and the divider line and labels only
         * the right one.
         */
        public Builder setPositiveButton(String right) {
            tv_cancel.setVisibility(View.GONE);
            view_mid_line.setVisibility(View.GONE);
            tv_confirm.setText(right);
            return this;
        }

        public Builder setCancelAble(boolean isCancelAble) {
            this.isCancelAble = isCancelAble;
            return this;
        }

        /**
         * The same gravity places the dialog and aligns the content text.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            tv_promp.setGravity(gravity);
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            confirmListener = listener;
            return this;
        }

        /**
         * Each call builds a new PromptDialog around this Builder's single inflated view.
         */
        public PromptDialog show() {
            PromptDialog dialog = new PromptDialog(mContext, this);
            dialog.show();
            return dialog;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                // Listeners are optional; with none set, the button just closes the dialog.
                if (builder.cancelListener != null) builder.cancelListener.onCancel();
                break;
            case R.id.tv_confirm:
                dismiss();
                if (builder.confirmListener != null) builder.confirmListener.onConfirm();
                break;
        }
    }
}
