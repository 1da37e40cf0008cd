/*
 * Shows a bottom dialog with the result of an order from a FreshListBean, plus a running countdown
 * from NewUserModule. The constructor inflates the layout and builds a tick listener that writes
 * the remaining minutes and seconds. setFreshListBean fills in the texts and starts the countdown
 * with that listener, and detaching from the window stops it. The submit button passes the bean to
 * the DialogListener and closes the dialog.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.FreshListBean;
import com.yx.zhulongdinggou.utils.TimeCount;
import com.zc.mychart.utils.FormatUtil;

/**
 * 首充界面
 */
public class FirstPayDialog  extends MyDialog implements View.OnClickListener{
    private View rootView;
    private DialogListener mListener;
    private FreshListBean mBean;
    private View view_top;
    private TextView tv_describe,tv_profit,tv_submit;
    private ImageView iv_no;
    private LinearLayout ll_yes;
    private TextView tv_min,tv_second;

    public FirstPayDialog(Context context, DialogListener listener) {
        // This creates a dialog that cannot be cancelled, so a tap on view_top does nothing; the
        // listener is assigned after the chained constructor finishes.
        this(context,false, Gravity.BOTTOM);
        this.mListener = listener;
    }

    public void setFreshListBean(FreshListBean bean){
        mBean = bean;
        init();
    }

    public FirstPayDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        Window mWindow=getWindow();
        if (mWindow != null){
            mWindow.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        rootView= LayoutInflater.from(context).inflate(R.layout.dialog_first_pay,null);
        setContentView(rootView);
        view_top = rootView.findViewById(R.id.view_top);
        tv_describe = rootView.findViewById(R.id.tv_describe);
        tv_profit = rootView.findViewById(R.id.tv_profit);

        iv_no = rootView.findViewById(R.id.iv_no);
        ll_yes = rootView.findViewById(R.id.ll_yes);
        tv_min = rootView.findViewById(R.id.tv_min);
        tv_second = rootView.findViewById(R.id.tv_second);
        tv_submit = rootView.findViewById(R.id.tv_submit);

        view_top.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // This has to exist before setFreshListBean, because init passes it to startCountDown;
        // elements 1 and 2 of the formatted array go into the minute and second views.
        mTicketListener=new TimeCount.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                String[] timeArray = FormatUtil.secondToTimeByHHS(millisUntilFinished);
                tv_min.setText(timeArray[1]);
                tv_second.setText(timeArray[2]);
            }

            @Override
            public void onFinish() {
                // On finish the countdown is stopped, and the views keep the last values written.
                NewUserModule.getInstance().stopCountDown();
            }
        };
    }

    private void init(){
        // send_type 1 shows the earned amount with a recharge button; any other value shows the
        // icon with a retry button; with a null bean the inflated texts stay and the countdown
        // still starts.
        if (mBean!=null){
            if (mBean.send_type==1){
                tv_profit.setVisibility(View.VISIBLE);
                ll_yes.setVisibility(View.VISIBLE);
                iv_no.setVisibility(View.GONE);
                tv_describe.setText("赚钱啦！");
                tv_profit.setText("+"+mBean.amount+"元");
                tv_submit.setText("充值继续赚钱");
            }else{
                tv_profit.setVisibility(View.GONE);
                ll_yes.setVisibility(View.GONE);
                iv_no.setVisibility(View.VISIBLE);
                tv_describe.setText("您的[新手券]订单未增益");

                tv_submit.setText("再来一单");
            }
        }

        NewUserModule.getInstance().startCountDown(mTicketListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (mListener!=null){
                    // The bean is null if setFreshListBean was never called.
                    mListener.onConfirm(mBean);
                }
                dismiss();
                break;
            case R.id.view_top:
                if (isCancelAble)
                    dismiss();
                break;
        }
    }

    public interface DialogListener{
        void onConfirm(FreshListBean bean);
    }

    private TimeCount.TickListener mTicketListener;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so ticks no longer write into the views of a dialog that has left
        // the window.
        NewUserModule.getInstance().stopCountDown();
    }
}
