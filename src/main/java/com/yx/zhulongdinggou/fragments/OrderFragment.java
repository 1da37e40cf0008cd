/*
 * Account panel of the order screen. It shows available and withdrawable balance from the cached
 * user info, and total assets, deposit and floating profit from totals held on the application
 * object. It also hosts a tab strip linked to a ViewPager of order pages. findViews binds the
 * views and builds the refresh spin, setListeners wires clicks and the end of the spin, and
 * refreshDataSource attaches the pager adapter once and then redraws the account figures when the
 * user is logged in. Later updates arrive as events, and onEventComming maps each one to the
 * method that redraws one group of figures.
 */
package com.yx.zhulongdinggou.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.TicketActivity;
import com.yx.zhulongdinggou.adapters.OrderBottomAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.OrderSellDialog;
import com.yx.zhulongdinggou.view.OrderUpdateDialog;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.FormatUtil;

import java.util.List;

public class OrderFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager vp_content;
    private OrderBottomAdapter homeBottomAdapter;
    private TabLayout tb_bottom;
    private OrderSellDialog mSellDialog;//出售
    private OrderUpdateDialog mUpdateDialog;

    private TextView tv_float_money,tv_recharge,tv_frozen_balance,tv_account_balance,tv_withdrawable_balance,tv_use_price;
    private ImageView iv_refresh_money;//刷新余额
    /**
     * Spins the refresh icon. Its end listener, added in setListeners, requests fresh user
     * details, so that request waits until the spin has finished.
     */
    private ObjectAnimator rotateAnimator;
    private double orderMoney = 0.00;
    private double totalFloatMoney = 0.00;
    private String mCurrentOrderSellId ="";

    @Override
    protected void initVariable() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected void findViews(View rootView) {
        tv_float_money = (TextView) rootView.findViewById(R.id.tv_float_money);
        tv_recharge = (TextView) rootView.findViewById(R.id.tv_recharge);
        tv_frozen_balance = (TextView) rootView.findViewById(R.id.tv_frozen_balance);
        tv_account_balance = (TextView) rootView.findViewById(R.id.tv_account_balance);
        tv_withdrawable_balance = (TextView) rootView.findViewById(R.id.tv_withdrawable_balance);
        tv_use_price = (TextView) rootView.findViewById(R.id.tv_use_price);

        iv_refresh_money = (ImageView) rootView.findViewById(R.id.iv_refresh_money);
        // Two full turns (0° to 720°) over 2000 ms with a linear interpolator give a steady 360°
        // per second, and repeat count 0 plays it once per start.
        rotateAnimator = ObjectAnimator.ofFloat(iv_refresh_money, "rotation", 0f, 720f);

        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(0);//只转一次


        tb_bottom = (TabLayout) $(R.id.tb_bottom);
        vp_content = (ViewPager) $(R.id.vp_content);
        // Keeps the pages within two positions of the current one alive instead of recreating them
        // while swiping.
        vp_content.setOffscreenPageLimit(2);
    }


    @Override
    protected void setListeners() {
        tv_recharge.setOnClickListener(this);
        iv_refresh_money.setOnClickListener(this);
        // Animator calls onAnimationEnd after a cancel as well, so a spin that is cut short still
        // triggers the refresh.
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                myApplication.updateUserDetail();
            }
        });
    }

    @Override
    protected void refreshDataSource() {
        // The null check makes the adapter and the two-way tab/pager link happen only once: a
        // swipe moves the tab indicator and a tab tap switches the page. On a repeat refresh,
        // adding them again would stack duplicate listeners.
        if (homeBottomAdapter == null) {
            homeBottomAdapter = new OrderBottomAdapter(getChildFragmentManager(), mContext);
            vp_content.setAdapter(homeBottomAdapter);
            vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_bottom));
            tb_bottom.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_content));
        }
        //账户信息
        if (DataUtils.isLogin(mContext)){
            // Logged in: redraws available and withdrawable balance from the cached user info.
            getAccount();
            // Shows the recharge guide only while DataUtils.getGuideBuy is true. The cast means
            // this fragment must be hosted by MainActivity, or a ClassCastException is thrown.
            if (DataUtils.getGuideBuy(mContext)){
                ((MainActivity)baseActivity).showGuideRechargeDialog();
            }
            myApplication.getNoManualOrderList();
        }else {
            // Logged out: the check is left to isUserValidLogin and no figures are redrawn, so the
            // views keep their earlier text.
            isUserValidLogin();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh_money:
                // A tap during the 2-second spin is ignored, so each spin yields a single refresh
                // request from the end listener.
                if (!rotateAnimator.isRunning()) {
                    rotateAnimator.start();
                }
                break;
            case R.id.tv_recharge:
                //存入保证金
                RouteUtil.toRechargeActivity((BaseActivity) mContext);
                break;
            // ll_ticket and rl_ticket both open the ticket list with no extras.
            case R.id.ll_ticket:
                //优惠券
                gotoActivity(mContext,TicketActivity.class,null);

                break;
            case R.id.rl_ticket:
                gotoActivity(mContext,TicketActivity.class,null);
                break;
            case R.id.tv_go_trade:
                //去交易
                List<GoodsAllBean> allList = myApplication.mAllList;
                // Opens the market for the first product in the shared list; a null or empty list
                // shows a toast instead.
                if (allList != null && allList.size() > 0) {
                    RouteUtil.toMarketActivity(baseActivity,allList.get(0).pro_code);
                }else {
                    ToastUtil.showToast(mContext,"暂未获取商品信息");
                }

                break;
            default:
                break;
        }
    }


    /**
     * Fills available and withdrawable balance from the cached user info. With no cached info it
     * returns early and the views keep their previous text.
     */
    private void getAccount(){
        UserInfoBean userInfo = DataUtils.getUserInfo(mContext);
        if(null==userInfo){
            return;
        }
        //可用余额
        tv_use_price.setText(FormatUtil.formatMoney(Double.valueOf(userInfo.availablebalance)) + "元");
        //可提现现金
        tv_withdrawable_balance.setText(FormatUtil.formatMoney(Double.valueOf(userInfo.can_withdraw_balance)) + "元");
    }

    /**
     * Both figures come from totals held on the application object and get a 元 suffix after
     * FormatUtil.formatMoney.
     */
    private void updateTotalAssetsDisplay() {
        tv_account_balance.setText(FormatUtil.formatMoney(myApplication.totalAssets) + "元");
        tv_frozen_balance.setText(FormatUtil.formatMoney(myApplication.totalDeposit) + "元");
    }



    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int event = eventCenter.getEventCode();
        // Each event code redraws one group: user balances, total assets, or floating profit.
        // Other codes only reach super.
        switch (event) {
            case EventConstants.EVENTCODE_UPDATE_USER:
                getAccount();
                break;
            case EventConstants.EVENTCODE_UPDATE_TOTAL_ASSETS:
                //总资产
                updateTotalAssetsDisplay();
                break;
            case EventConstants.EVENTCODE_UPDATE_TOTAL_PROFIT:
                //浮动盈亏
                updateTotalProfitDisplay();
                break;
        }
    }

    /**
     * Does nothing if tv_float_money is not bound. Unlike the balance fields, the profit text has
     * no 元 suffix.
     */
    private void updateTotalProfitDisplay() {
        if (tv_float_money != null) {
            String profitText = FormatUtil.formatMoney(myApplication.totalProfitAndLoss);
            tv_float_money.setText(profitText);
        }
    }



}
