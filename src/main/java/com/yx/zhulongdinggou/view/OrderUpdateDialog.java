/*
 * Lets the user change the take-profit and stop-loss of an existing order with a red and a green
 * seek bar, then sends the new values to the server. The constructor loads limits and defaults
 * from the OrderInfoBean into both bars. Submitting calls AppAction.editOrderInfo and, on success,
 * writes the chosen values back into that same bean before telling the EditOrderListener.
 * setListener must be called before a submit can succeed, since the success path calls the
 * listener without a null check.
 */
package com.yx.zhulongdinggou.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderUpdateDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    private View view_top;
    private TextView tv_submit;
    private TextView tv_cancel;
    private RedSeekBar sbr_up;
    private GreenSeekBar sbr_down;
    private AppAction mAppAction;
    private EditOrderListener mListener;
    private BaseActivity mActivity;
    private OrderInfoBean orderBean;

    public OrderUpdateDialog(BaseActivity context, OrderInfoBean bean) {
        this(context, false, Gravity.BOTTOM, bean);
    }

    public OrderUpdateDialog(BaseActivity context, boolean isCancelAble, int gravity, OrderInfoBean bean) {
        super(context, isCancelAble, gravity);
        this.mActivity = context;
        this.orderBean = bean;
        // AppAction comes from the application object, so the context's application must be a
        // MyApplication.
        mAppAction = ((MyApplication) context.getApplicationContext()).getAppAction();
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialogTranslateAnim);
        rootView = LayoutInflater.from(context.getBaseContext()).inflate(R.layout.dialog_update_order, null);
        setContentView(rootView);
        sbr_up = (RedSeekBar) rootView.findViewById(R.id.sbr_up);
        sbr_down = (GreenSeekBar) rootView.findViewById(R.id.sbr_down);
        view_top = rootView.findViewById(R.id.view_top);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tv_submit = (TextView) rootView.findViewById(R.id.tv_submit);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        view_top.setOnClickListener(this);

        // Runs last in the constructor because it needs both bar fields already looked up.
        setSeekBarMaxMinValue();
    }

    /**
     * Moves every element not equal to val to the front in place and returns how many there are;
     * each kept element is swapped into the slot at the current kept count. For {3,2,2,3} with val
     * 3 the array becomes {2,2,3,3} and the result is 2. The list serves only as that counter.
     */
    public int removeElement(int[] nums, int val) {
        List<Integer> newNums = new ArrayList<>();
        for (int i = 0; i < nums.length; i++) {
            int num = nums[i];
            if (num != val) {
                int temp = nums[i];
                nums[i] = nums[newNums.size()];
                nums[newNums.size()] = temp;
                newNums.add(num);
            }
        }
        return newNums.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top:
                if (isCancelAble) dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                onSubmit();
                break;
        }
    }

    /**
     * Picks the ticket limits when use_ticket is 1 and the normal limits for any other value. It
     * then loads the limits, the order's current targets, the unit price, the amount and k_amount
     * into both bars.
     */
    private void setSeekBarMaxMinValue() {
        int max_target_profit;
        int min_target_profit;
        int max_stop_loss;
        int min_stop_loss;
        if (orderBean.use_ticket == 1) {
            max_target_profit = orderBean.max_ticket_target_profit;
            min_target_profit = orderBean.min_ticket_target_profit;
            max_stop_loss = orderBean.max_ticket_stop_loss;
            min_stop_loss = orderBean.min_ticket_stop_loss;
        } else {
            max_target_profit = orderBean.max_target_profit;
            min_target_profit = orderBean.min_target_profit;
            max_stop_loss = orderBean.max_stop_loss;
            min_stop_loss = orderBean.min_stop_loss;
        }
        int default_target = orderBean.target_profit;
        int default_stop = orderBean.stop_loss;
        sbr_up.setMaxMinValue(max_target_profit, min_target_profit, false);//设置最大值或最小值
        sbr_down.setMaxMinValue(max_stop_loss, min_stop_loss, false);//设置最大值或最小值
        sbr_up.setValue(default_target);
        sbr_down.setValue(default_stop);
        sbr_up.setUnitPrice(orderBean.unit_price);//设置单价
        sbr_down.setUnitPrice(orderBean.unit_price);//设置单价
        sbr_up.setAmount(orderBean.amount);
        sbr_down.setAmount(orderBean.amount);
        sbr_up.setSingleProfit(orderBean.k_amount);
        sbr_down.setSingleProfit(orderBean.k_amount);
        // Computed last, so both bars see every input set above.
        sbr_up.calculateProfitAndLoss();
        sbr_down.calculateProfitAndLoss();
    }

    public void setListener(EditOrderListener listener) {
        mListener = listener;
    }

    /**
     * The loading indicator shown here is cleared on both success and failure.
     */
    private void onSubmit() {
        mActivity.loading();
        // The order's id is sent with the current positions of both bars.
        mAppAction.editOrderInfo(orderBean.order_id, sbr_up.getValue(), sbr_down.getValue(), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                dismiss();
                mActivity.cancelLoading();
                // The shared bean is updated only after the server accepts, so the caller sees the
                // new values when onEditOrderSuccess runs.
                orderBean.target_profit = sbr_up.getValue();
                orderBean.stop_loss = sbr_down.getValue();
                mListener.onEditOrderSuccess();
                ToastUtil.showToast(mActivity, "设置成功");
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the dialog stays open with the user's choices, and the server's
                // message is shown.
                mActivity.cancelLoading();
                ToastUtil.showToast(mActivity, message);
            }
        });
    }

    public interface EditOrderListener {
        void onEditOrderSuccess();
        void onEditOrderLogoutStatus();
    }
}
