/*
 * Shows a rule text and makes the user wait five seconds before the link reads 我同意. A TimeCount
 * relabels the link on each tick with the seconds left, and its onFinish enables the link. Tapping
 * the link stores true through DataUtils.setFirstTakeMoney and then dismisses the dialog.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.TimeCount;

public class TakeMoneyRuleDialog extends MyDialog implements View.OnClickListener {

    private TextView tv_content, tv_link;

    private View rootView;

    /**
     * By default the dialog is centered and cannot be cancelled.
     */
    public TakeMoneyRuleDialog(Context context, String rule) {
        this(context, false, Gravity.CENTER, rule);
    }

    public TakeMoneyRuleDialog(Context context, boolean isCancelAble, int gravity, String rule) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_take_money_rule, null);
        this.setContentView(rootView);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_link = rootView.findViewById(R.id.tv_link);

        tv_link.setOnClickListener(this);
        // The countdown runs for 5 × 1000 ms in 1000 ms steps, and starts as soon as the dialog is
        // constructed rather than when it is shown.
        TimeCount timeCount = new TimeCount(5 * 1000, 1000, new TimeCount.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value, so 4,300 ms remaining shows as 还剩4秒.
                tv_link.setText("还剩" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tv_link.setEnabled(true);
                tv_link.setText("我同意");
            }
        });
        timeCount.start();
        tv_content.setText(rule);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_link:
                DataUtils.setFirstTakeMoney(mContext, true);
                dismiss();
                break;
        }
    }
}
