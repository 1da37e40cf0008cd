/*
 * Shows a ticket purchase dialog at the bottom of the screen for a novice coupon. setData fills in
 * the product name and latest price from the application's allGoodMap, splits a random 40 to 60
 * percent between the up and down choices, and opens the dialog. Tapping the up or down panel
 * switches tradeType and restyles both panels. Submit sends a one-unit order that uses a ticket,
 * limited by the coupon's profit and stop points, through AppAction.createPro and reports back
 * through GuideTicketListener. setData must run before submit or refreshProPrice, because both
 * read the stored coupon.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.bean.NoviceCouponBean;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.zc.mychart.model.GoodsAllBean;

import java.util.Random;

/**
 * 门票购买弹框
 *
 */
public class GuideTicketDialog extends MyDialog implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private NoviceCouponBean mNoviceCouponBean;
    private GuideTicketListener mListener;
    private TextView tv_pro_name;
    private TextView tv_pro_price;
    private TextView tv_up_user_percent;
    private TextView tv_down_user_percent;
    private TextView tv_up_title_bg;
    private TextView tv_down_title_bg;

    private View rl_buy_up;
    private TextView tv_buy_up;
    private View rl_buy_down;
    private TextView tv_buy_down;
    private Button btn_submit;

    private ImageView iv_up;
    private ImageView iv_down;

    /**
     * Starts at 2, so an order submitted without touching either panel goes out as trade type 2.
     * onClick only switches this value between 1 and 2.
     */
    private int tradeType = 2;//1：卖 2：买

    public GuideTicketDialog(Context context, GuideTicketListener mListener) {
        super(context, false, Gravity.BOTTOM);
        this.mContext = context;
        this.mListener = mListener;
        // The view is inflated with no parent. findviews must run right after this, because
        // setData, onClick and upateTradeType all use the fields it fills.
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_ticket, null);
        findviews();
        setContentView(mRootView);
    }

    private void findviews() {
        tv_pro_name = (TextView) mRootView.findViewById(R.id.tv_pro_name);
        tv_pro_price = (TextView) mRootView.findViewById(R.id.tv_pro_price);
        rl_buy_up = mRootView.findViewById(R.id.rl_buy_up);
        rl_buy_down = mRootView.findViewById(R.id.rl_buy_down);
        tv_up_user_percent = (TextView) mRootView.findViewById(R.id.tv_up_user_percent);
        tv_down_user_percent = (TextView) mRootView.findViewById(R.id.tv_down_user_percent);
        tv_up_title_bg = (TextView) mRootView.findViewById(R.id.tv_up_title_bg);
        tv_down_title_bg = (TextView) mRootView.findViewById(R.id.tv_down_title_bg);

        tv_buy_up = (TextView) mRootView.findViewById(R.id.tv_buy_up);
        tv_buy_down = (TextView) mRootView.findViewById(R.id.tv_buy_down);
        btn_submit = (Button) mRootView.findViewById(R.id.btn_submit);

        iv_up = (ImageView) mRootView.findViewById(R.id.iv_up);
        iv_down = (ImageView) mRootView.findViewById(R.id.iv_down);

        rl_buy_up.setOnClickListener(this);
        rl_buy_down.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

    }

    public void setData(NoviceCouponBean b) {
        mNoviceCouponBean = b;
        tv_pro_name.setText(b.name);
        MyApplication myApplication = MyApplication.getApplication();
        // The coupon's contractCode must already be a key in allGoodMap. A missing entry returns
        // null, and the next line dereferences it.
        GoodsAllBean priceBean = myApplication.allGoodMap.get(b.contractCode);
        tv_pro_price.setText(priceBean.latest_price+"");

        //生成40-60
        int baseNum = 40;
        Random rand = new Random();
        // nextInt(21) gives 0 to 20 inclusive, so up falls between 40 and 60. For example, ran = 7
        // gives up = 47 and down = 53.
        int ran = rand.nextInt(21);
        int up = baseNum + ran;
        // Down is the complement of up, so the two shown percentages always add up to 100.
        int down = 100 - up;
        tv_up_user_percent.setText(up+"% 用户选择");
        tv_down_user_percent.setText(down+"% 用户选择");

        // setData both fills the dialog and opens it, so callers do not call show() themselves.
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_buy_down:
                // Tapping the panel that is already selected does nothing, so only a real change
                // runs the restyling.
                if (tradeType == 2)
                    upateTradeType(1);
                break;
            case R.id.rl_buy_up:
                if (tradeType == 1)
                    upateTradeType(2);
                break;

            case R.id.btn_submit:

                createOrder();
                break;
        }
    }

    /**
     *
     * @param tradeType 1:卖 2:买
     */
    private void upateTradeType(int tradeType) {
        // The field is stored before restyling because createOrder reads it to set the order's
        // trade_type.
        this.tradeType = tradeType;
        if (tradeType == 2) {
            rl_buy_up.setBackgroundResource(R.drawable.shape_round_4dp_solid_white_stroke_red);
            rl_buy_down.setBackgroundResource(R.drawable.shape_round_4dp_solid_white_stroke_gray);
            tv_up_title_bg.setBackgroundResource(R.drawable.shape_bottom_4dp_up);
            tv_down_title_bg.setBackgroundResource(R.drawable.shape_bottom_4dp_gray);
            iv_up.setVisibility(View.VISIBLE);
            iv_down.setVisibility(View.GONE);
            tv_up_user_percent.setTextColor(mContext.getResources().getColor(R.color.color_up));
            tv_down_user_percent.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            tv_buy_up.setTextColor(mContext.getResources().getColor(R.color.color_up));
            tv_buy_down.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            tv_buy_up.setTypeface(Typeface.DEFAULT_BOLD);
            tv_buy_down.setTypeface(Typeface.DEFAULT);
        } else {
            rl_buy_up.setBackgroundResource(R.drawable.shape_round_4dp_solid_white_stroke_gray);
            rl_buy_down.setBackgroundResource(R.drawable.shape_round_4dp_solid_white_stroke_green);
            tv_up_title_bg.setBackgroundResource(R.drawable.shape_bottom_4dp_gray);
            tv_down_title_bg.setBackgroundResource(R.drawable.shape_bottom_4dp_down);
            iv_up.setVisibility(View.GONE);
            iv_down.setVisibility(View.VISIBLE);
            tv_up_user_percent.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            tv_down_user_percent.setTextColor(mContext.getResources().getColor(R.color.color_down));
            tv_buy_up.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            tv_buy_down.setTextColor(mContext.getResources().getColor(R.color.color_down));
            tv_buy_up.setTypeface(Typeface.DEFAULT);
            tv_buy_down.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    //点击购买
    private void createOrder() {
        // onLoading fires before the request. Both the success and failure callbacks call
        // onLoadingCancel before anything else.
        mListener.onLoading();


        OrderInfoBean orderInfoBean = new OrderInfoBean();
        orderInfoBean.goods_id = mNoviceCouponBean.useProductId;
        orderInfoBean.trade_type = tradeType;
        // Each guide order is exactly one unit, paid with a ticket (use_ticket = 1).
        orderInfoBean.amount = 1;
        orderInfoBean.use_ticket = 1;

        // Integer.parseInt throws NumberFormatException if either coupon point string is not a
        // plain integer. That exception would come after onLoading has already been sent.
        orderInfoBean.target_profit = Integer.parseInt(mNoviceCouponBean.couponMaxProfitPoint);
        orderInfoBean.stop_loss = Integer.parseInt(mNoviceCouponBean.couponMaxStopPoint);
        orderInfoBean.isFirst = 1;
        MyApplication application = (MyApplication) mContext.getApplicationContext();
        AppAction action = application.getAppAction();
        action.createPro(orderInfoBean, new ActionCallbackListener<CreateOrderResultBean>() {
            @Override
            public void onSuccess(CreateOrderResultBean data) {
                mListener.onLoadingCancel();
                // The guide-purchase flag is saved before onSuccess, so the listener already sees
                // it set.
                DataUtils.setGuideBuy(mContext, true);

                mListener.onSuccess();
                // The dialog is dismissed only on success. On failure it stays open with the
                // message toasted, so the user can submit again.
                dismiss();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                mListener.onLoadingCancel();
                ToastUtil.showToast(mContext, message);
                mListener.onFailed();
            }
        });
    }

    public void refreshProPrice() {
        MyApplication myApplication = (MyApplication) mContext.getApplicationContext();
        // Like setData, this needs a coupon set earlier and a matching allGoodMap entry. It only
        // rewrites the price text and leaves the percentages unchanged.
        GoodsAllBean priceBean = myApplication.allGoodMap.get(mNoviceCouponBean.contractCode);
        tv_pro_price.setText(priceBean.latest_price+"");
    }



    /**
     * The dialog reports the loading state and the order result through these callbacks. No result
     * is passed back.
     */
    public interface GuideTicketListener {

        void onSuccess();
        void onCancel();
        void onLoading();
        void onFailed();
        void onLoadingCancel();
    }
}
