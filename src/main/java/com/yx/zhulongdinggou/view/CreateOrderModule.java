/*
 * Opens the order-placing dialog and the follow-order sell dialog through one shared instance.
 * createOrder and createOrderExplain store the calling activity and goods, send users who are not
 * logged in to the activity's login check, and otherwise go through getAccountInfo to build and
 * show an OrderCreateDialog. That dialog's callbacks drive the stored activity's loading indicator
 * and login check, and a successful order refreshes the user details app-wide. The most recent buy
 * and sell dialogs are kept in fields so that setNewPrice and setSellPrice can push later price
 * data into whichever one is current.
 */
package com.yx.zhulongdinggou.view;

import android.text.TextUtils;
import android.view.Gravity;

import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.zc.mychart.model.GoodsAllBean;

/**
 * 下单、卖出的模块
 */

public class CreateOrderModule {

    /**
     * Set by each createOrder or createOrderExplain call. Because the instance is shared, this
     * activity stays referenced until the next call replaces it.
     */
    private BaseActivity mBaseActivity;

    private static CreateOrderModule mCreateOrderModule = null;

    private GoodsAllBean mGroupBean;

    private CreateOrderModule() {

    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both passed the first check from each creating an instance.
     */
    public static CreateOrderModule getInstance() {
        if (mCreateOrderModule == null) {
            synchronized (CreateOrderModule.class) {
                if (mCreateOrderModule == null) {
                    mCreateOrderModule = new CreateOrderModule();
                }
            }
        }
        return mCreateOrderModule;
    }

    /**
     * 下单
     */
    public void createOrder(BaseActivity baseActivity, int tradeType, String followOrderId, GoodsAllBean goodsAllBean, double price, String followUserId, int isFirstBuy) {
        mBaseActivity = baseActivity;
        mGroupBean = goodsAllBean;
        // A user who is not logged in only triggers the activity's login check, so no dialog is
        // built and mOrderCreateDialog keeps its old value.
        if (!DataUtils.isLogin(baseActivity)) {
            baseActivity.isUserValidLogin();
            return;
        }
        getAccountInfo(tradeType, followOrderId, price, followUserId, isFirstBuy);
    }

    public void createOrderExplain(BaseActivity baseActivity, int tradeType, String followOrderId, GoodsAllBean goodsAllBean, double price, String followUserId, int isFirstBuy) {
        mBaseActivity = baseActivity;
        mGroupBean = goodsAllBean;
        if (!DataUtils.isLogin(baseActivity)) {
            baseActivity.isUserValidLogin();
            return;
        }
        // The explanation dialog replaces the order dialog only for a follow order (a non-empty
        // followOrderId) while the "sp_follow_order_explain" flag is false. For example,
        // followOrderId "" always goes straight to getAccountInfo, whatever the flag says.
        if (!DataUtils.getBooleanSPByTag(baseActivity, "sp_follow_order_explain") && !TextUtils.isEmpty(followOrderId)) {
            FollowOrderExplainDialog followOrderExplainDialog = new FollowOrderExplainDialog(mBaseActivity);
            followOrderExplainDialog.show();
        } else {
            getAccountInfo(tradeType, followOrderId, price, followUserId, isFirstBuy);
        }
    }


    private void getAccountInfo(int tradeType, String followOrderId, double price, String followUserId, int isFirstBuy) {
        UserInfoBean userInfo = DataUtils.getUserInfo(mBaseActivity);
        // When either the goods or the cached user info is null, nothing is shown and
        // cancelLoading is not called.
        if (mGroupBean != null && userInfo != null) {
            showCreateOrderDialog(tradeType, mGroupBean, userInfo, followOrderId, price, followUserId, isFirstBuy);
            mBaseActivity.cancelLoading();
        }
    }

    private OrderCreateDialog mOrderCreateDialog;

    private void showCreateOrderDialog(int tradeType, GoodsAllBean goodsAllBean, UserInfoBean membersBean, String followOrderId, double price, String followUserId, int isFirstBuy) {
        // A during_type of 0 counts as a closed market: a toast is shown and the previous
        // mOrderCreateDialog is left in place.
        if (goodsAllBean.during_type == 0) {
            ToastUtil.showToast(mBaseActivity, "当前已闭市！");
            return;
        }
        // Each call replaces the stored dialog, so setNewPrice and getOrderCreateDialog only reach
        // the most recently opened one.
        mOrderCreateDialog = new OrderCreateDialog(mBaseActivity, false, Gravity.BOTTOM);
        mOrderCreateDialog.setCreateOrderDialogListener(new OrderCreateDialog.CreateOrderDialogListener() {
            @Override
            public void onDialogLogout() {
                mBaseActivity.isUserValidLogin();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onLoading() {
                mBaseActivity.loading();
            }

            @Override
            public void onCancelLoading() {
                mBaseActivity.cancelLoading();
            }

            @Override
            public void onCreateOrderSuccess() {
                // After a successful order, the app-wide user details are refreshed so that later
                // reads see the new account state.
                MyApplication.getApplication().updateUserDetail();
            }
        });
        // The follow ids, first-buy flag and unit price are set on the dialog before init receives
        // the goods, user and trade type, and before show.
        mOrderCreateDialog.setFollowId(followOrderId);
        mOrderCreateDialog.setmFollowUserId(followUserId);
        mOrderCreateDialog.setmIsFirst(isFirstBuy);
        mOrderCreateDialog.setUnitPrice(price);
        mOrderCreateDialog.init(goodsAllBean, membersBean, tradeType);
        mOrderCreateDialog.show();
    }

    public OrderCreateDialog getOrderCreateDialog() {
        return mOrderCreateDialog;
    }

    /**
     * Does nothing until an order dialog has been created at least once.
     */
    public void setNewPrice() {
        if (mOrderCreateDialog != null) {
            mOrderCreateDialog.setNewPrice();
        }
    }

    /**
     * Profit and loss is pushed only while the current sell dialog exists and is on screen;
     * updates that arrive after it closes are dropped.
     */
    public void setSellPrice(FollowOrderBean followOrderBean) {
        if (mSellDialog != null && mSellDialog.isShowing()) {
            mSellDialog.setProfitLoss(followOrderBean);
        }
    }

    public interface OrderModuleSellListener {
        void onSellSuccess();
    }

    private OrderModuleSellListener mSellListener;
    private OrderFollowSellDialog mSellDialog;

    /**
     * 确定卖出
     */
    public void sell(BaseActivity baseActivity, FollowOrderBean bean, OrderModuleSellListener bidDialogListener) {
        mSellListener = bidDialogListener;
        // Each sell call replaces the stored sell dialog and listener, so setSellPrice targets
        // only the newest one.
        mSellDialog = new OrderFollowSellDialog(baseActivity, bean);
        mSellDialog.setClickListener(new OrderFollowSellDialog.ClickListener() {
            @Override
            public void onConfirm() {
                // Confirm hands the same activity and order bean to doSellNetWork; cancel does
                // nothing.
                doSellNetWork(baseActivity, bean);
            }

            @Override
            public void onCancel() {

            }
        });
        if (!mSellDialog.isShowing()) {
            mSellDialog.show();
        }
    }

    private void doSellNetWork(BaseActivity baseActivity, FollowOrderBean bean) {
        // Shows the activity's loading indicator.
        baseActivity.loading();
    }
}
