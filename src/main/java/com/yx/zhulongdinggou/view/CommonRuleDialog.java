/*
 * Shows a passed-in rule text in a centered dialog closed by its sure button; the short
 * constructor passes false for isCancelAble.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;

public class CommonRuleDialog extends MyDialog implements View.OnClickListener {
    private View rootView;

    private TextView tv_content, tv_sure;


    public CommonRuleDialog(Context context, String rule) {
        this(context, false, Gravity.CENTER, rule);
    }

    public CommonRuleDialog(Context context, boolean isCancelAble, int gravity, String rule) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_rule, null);
        setContentView(rootView);

        tv_content = rootView.findViewById(R.id.tv_content);
        tv_sure = rootView.findViewById(R.id.tv_sure);

        tv_sure.setOnClickListener(this);

        // The rule is set as plain text once, at construction.
        tv_content.setText(rule);
    }

    @Override
    public void onClick(View view) {
        // Only tv_sure is registered here, and it simply dismisses.
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;

            default:
                break;
        }
    }

}
