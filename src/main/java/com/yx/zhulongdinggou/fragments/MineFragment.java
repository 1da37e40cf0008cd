/*
 * Shows the user's profile, balance, points and asset totals, and sends taps on its icons and
 * tiles to other screens. initVariable fills the views from stored user info, or from placeholder
 * values when no one is logged in. The event handler re-runs it, or re-runs the asset or profit
 * setter, when user, total-asset or profit events arrive. The refresh icon spins, and when the
 * spin ends refreshDataSource asks the application object to reload user detail and hold orders
 * after a short delay; this fragment never reads those results directly, so its views change only
 * in initVariable and the event handler. A scroll listener fades a compact title bar in once the
 * header has scrolled fully out of view, and fades it out when the header returns.
 */
package com.yx.zhulongdinggou.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.FundRecordActivity;
import com.yx.zhulongdinggou.activitys.PointsMallActivity;
import com.yx.zhulongdinggou.activitys.RetailOrderActivity;
import com.yx.zhulongdinggou.activitys.TakeMoneyActivity;
import com.yx.zhulongdinggou.activitys.TakeOrderActivity;
import com.yx.zhulongdinggou.activitys.TicketActivity;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.utils.CustomerUtil;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.view.CertificateModule;
import com.yx.zhulongdinggou.view.PromptDialog;
import com.yx.zhulongdinggou.view.ToSetPayPassDialog;
import com.zc.mychart.utils.FormatUtil;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "个人中心";

    /**
     * Header icons; the iv_title_* fields below are their copies in the compact title bar, and
     * onClick gives each pair the same action.
     */
    private ImageView iv_customer;
    private ImageView iv_setting;
    private ImageView iv_notice;

    /** 顶部标题栏 */
    private LinearLayout ll_title;
    private ImageView iv_title_customer;
    private ImageView iv_title_setting;
    private ImageView iv_title_notice;

    private ImageView iv_header;
    private TextView tv_all_price;
    private TextView tv_build_price;
    private TextView tv_float_money;
    /** 我的钱包可用余额 */
    private TextView mine_money_text;
    private LinearLayout ll_money_out;
    private LinearLayout ll_money_join;
    private TextView tv_nick_name;
    private TextView tv_title_nick_name;
    /** 我的积分 */
    private TextView mine_integral_text;
    private NestedScrollView nsv_content;
    private LinearLayout ll_header;
    /** 刷新余额 */
    private ImageView iv_refresh_money;
    private LinearLayout ll_ticket;
    private LinearLayout ll_integral_mall;
    private LinearLayout ll_study;
    private LinearLayout ll_task;
    private LinearLayout ll_money_record;
    private LinearLayout ll_lsdd;
    private LinearLayout ll_thdd;
    private LinearLayout ll_sckf;
    private LinearLayout ll_lypj;
    private LinearLayout ll_gywm;

    /**
     * Spins the refresh icon. It is built in findViews so that setListeners can attach the end
     * listener that triggers the reload.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Customer-service dialog, built on first use and reused by later taps.
     */
    private PromptDialog callDialog;

    @Override
    protected void initVariable() {
        // Logged in: every value comes from the stored UserInfoBean or the application's cached
        // totals, so nothing here waits on the network.
        if (DataUtils.isLogin(mContext)) {
            UserInfoBean bean = DataUtils.getUserInfo(mContext);
            GlideUtils.showImageOptions(mContext, bean.header, iv_header);
            tv_nick_name.setText(bean.nickname);
            // 标题栏-昵称
            tv_title_nick_name.setText(bean.nickname);

            // 可用余额
            mine_money_text.setText(bean.availablebalance + "");
            // 积分
            mine_integral_text.setText(bean.integral + "");

            // 显示总资产数据
            updateTotalAssetsDisplay();

        } else {
            // Logged out: each user field is reset to a placeholder, so values from an earlier
            // login do not stay on screen.
            iv_header.setImageResource(R.drawable.mrtx);
            tv_nick_name.setText("登录/注册");
            tv_title_nick_name.setText("登录/注册");

            mine_money_text.setText("0.00");
            mine_integral_text.setText("0");
            // The two totals get the yuan suffix, but floating profit does not, matching
            // updateTotalAssetsDisplay and updateTotalProfitDisplay.
            tv_all_price.setText(FormatUtil.formatMoney(0) + "元");
            tv_build_price.setText(FormatUtil.formatMoney(0) + "元");
            tv_float_money.setText(FormatUtil.formatMoney(0));
        }


    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void findViews(View rootView) {
        iv_customer = $(R.id.iv_customer);
        iv_setting = $(R.id.iv_setting);
        iv_notice = $(R.id.iv_notice);

        iv_title_customer = $(R.id.iv_title_customer);
        iv_title_setting = $(R.id.iv_title_setting);
        iv_title_notice = $(R.id.iv_title_notice);

        iv_header = $(R.id.iv_main_header);
        tv_all_price = $(R.id.tv_all_price);
        tv_build_price = $(R.id.tv_build_price);
        tv_float_money = $(R.id.tv_float_money);
        mine_money_text = $(R.id.mine_money_text);
        ll_money_out = $(R.id.ll_money_out);
        ll_money_join = $(R.id.ll_money_join);
        tv_nick_name = $(R.id.tv_nick_name);
        tv_title_nick_name = $(R.id.tv_title_nick_name);
        mine_integral_text = $(R.id.mine_integral_text);
        nsv_content = $(R.id.nsv_content);
        ll_header = $(R.id.ll_header);
        ll_title = $(R.id.ll_title);
        iv_refresh_money = $(R.id.iv_refresh_money);
        ll_ticket = $(R.id.ll_ticket);
        ll_integral_mall = $(R.id.ll_integral_mall);
        ll_study = $(R.id.ll_study);
        ll_task = $(R.id.ll_task);
        ll_money_record = $(R.id.ll_money_record);
        ll_lsdd = $(R.id.ll_lsdd);
        ll_thdd = $(R.id.ll_thdd);
        ll_sckf = $(R.id.ll_sckf);
        ll_lypj = $(R.id.ll_lypj);
        ll_gywm = $(R.id.ll_gywm);

        // Rotates from 0 to 720 degrees, two full turns, over 2000 ms at constant speed, and plays
        // once because the repeat count is 0.
        rotateAnimator = ObjectAnimator.ofFloat(iv_refresh_money, "rotation", 0f, 720f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(0);
    }

    @Override
    protected void setListeners() {
        iv_customer.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_notice.setOnClickListener(this);

        iv_title_customer.setOnClickListener(this);
        iv_title_setting.setOnClickListener(this);
        iv_title_notice.setOnClickListener(this);

        ll_money_out.setOnClickListener(this);
        ll_money_join.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        iv_refresh_money.setOnClickListener(this);
        ll_ticket.setOnClickListener(this);
        ll_integral_mall.setOnClickListener(this);
        ll_study.setOnClickListener(this);
        ll_task.setOnClickListener(this);
        ll_money_record.setOnClickListener(this);
        ll_lsdd.setOnClickListener(this);
        ll_thdd.setOnClickListener(this);
        ll_sckf.setOnClickListener(this);
        ll_lypj.setOnClickListener(this);
        ll_gywm.setOnClickListener(this);


        // On Android, onAnimationEnd also runs when the animator is cancelled. A tap therefore
        // leads to the reload about 2.5 s later: a 2000 ms spin plus the 500 ms delay in
        // refreshDataSource.
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                refreshDataSource();
            }
        });


        nsv_content.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares screen positions, not scroll offsets, to decide whether the header is
                // still visible inside the scroll view.
                int[] location = new int[2];
                ll_header.getLocationOnScreen(location);
                
                int[] scrollViewLocation = new int[2];
                nsv_content.getLocationOnScreen(scrollViewLocation);
                
                int rlTop = location[1];
                int scrollViewTop = scrollViewLocation[1];
                
                // The header's bottom edge is rlTop plus its height. Example: scroll view top 100,
                // header height 300, header top -200 gives a bottom of 100, which is at most 100,
                // so the header is hidden and the title bar is shown.
                if (ll_header.getHeight() + rlTop <= scrollViewTop) {
                    // The visibility check stops the fade-in from restarting on every scroll event
                    // while the header stays hidden.
                    if (ll_title.getVisibility() != View.VISIBLE) {
                        // Alpha is set to 0 before the bar is made visible, so it fades in instead
                        // of appearing at full opacity for a frame.
                        ll_title.setAlpha(0f);
                        ll_title.setVisibility(View.VISIBLE);
                        ll_title.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .start();
                    }
                } else if (ll_title.getVisibility() == View.VISIBLE) {
                    // The bar stays VISIBLE during the 300 ms fade and becomes GONE only in the
                    // end action, so it does not vanish before the fade finishes.
                    ll_title.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    ll_title.setVisibility(View.GONE);
                                }
                            })
                            .start();
                }
            }
        });

    }

    @Override
    protected void refreshDataSource() {
        // Logged in: the handler is created on the calling thread and runs both application
        // reloads after 500 ms. Logged out: initVariable just re-applies the placeholders.
        if(DataUtils.isLogin(mContext)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myApplication.updateUserDetail();
                    myApplication.getHoldOrdersAndCalculateAssets();
                }
            }, 500);
        }else{
            initVariable();
        }
    }

    private void updateTotalAssetsDisplay() {
        // Reads totals cached on the application object and formats them with a yuan suffix; it is
        // called from initVariable and from the total-assets event.
        tv_all_price.setText(FormatUtil.formatMoney(myApplication.totalAssets) + "元");
        tv_build_price.setText(FormatUtil.formatMoney(myApplication.totalDeposit) + "元");
    }

    @Override
    public void onClick(View view) {
        // When logged out, every tap goes to the host activity's login check and does nothing
        // else; mContext is cast to BaseActivity, so the host must be one.
        if(!DataUtils.isLogin(mContext)){
            ((BaseActivity) mContext).isUserValidLogin();
            return;
        }


        if(view.getId() == R.id.iv_customer || view.getId() == R.id.iv_title_customer){
            CustomerUtil.customerService(mContext);
        }else if(view.getId() == R.id.iv_setting || view.getId() == R.id.iv_title_setting){
            RouteUtil.toSettingActivity(baseActivity);
        }else if(view.getId() == R.id.iv_notice || view.getId() == R.id.iv_title_notice){
            RouteUtil.toMessageActivity(((BaseActivity)mContext));
        }else if(view.getId() == R.id.ll_money_out){
            // Withdrawal needs two conditions in order: the certificate check must pass, then a
            // pay password must be set, or a prompt to set one is shown. When isCertificate
            // returns false, this branch does nothing more.
            if (CertificateModule.getInstance(mContext).isCertificate(null)) {
                if (DataUtils.getIsSetPayPass(mContext)) {
                    gotoActivity(mContext, TakeMoneyActivity.class, null);
                } else {
                    ToSetPayPassDialog toSetPayPassDialog = new ToSetPayPassDialog(mContext);
                    if(!toSetPayPassDialog.isShowing()){
                        toSetPayPassDialog.show();
                    }

                }
            }
        }else if(view.getId() == R.id.ll_money_join){
            RouteUtil.toRechargeActivity(((BaseActivity)mContext));
        }else if(view.getId() == R.id.iv_refresh_money){
            // Taps during the spin are ignored, so one spin leads to exactly one reload when it
            // ends.
            if(!rotateAnimator.isRunning()){
                rotateAnimator.start();
            }
        }else if(view.getId() == R.id.ll_ticket){
            // 我的卡券
            gotoActivity(mContext, TicketActivity.class, null);
        }else if(view.getId() == R.id.ll_integral_mall){
            // 积分商城
            gotoActivity(mContext, PointsMallActivity.class, null);
        }else if(view.getId() == R.id.ll_study){
            // 投资学堂
            RouteUtil.toInvestSchoolNewActivity(baseActivity);
        }else if(view.getId() == R.id.ll_task){
            // 激励任务/福利中心
            RouteUtil.toWelfareActivity((BaseActivity) mContext);
        }else if(view.getId() == R.id.ll_money_record){
            //资金明细
            gotoActivity(mContext, FundRecordActivity.class, null);
        }else if(view.getId() == R.id.ll_lsdd){
            //零售订单
            gotoActivity(mContext, RetailOrderActivity.class, null);
        }else if(view.getId() == R.id.ll_thdd){
            // 提货订单
            gotoActivity(mContext, TakeOrderActivity.class, null);
        }else if(view.getId() == R.id.ll_sckf){
            //商城客服
            goCallCustomService();
        }else if(view.getId() == R.id.ll_lypj){
            //留言评价
            RouteUtil.toWebViewActivity(baseActivity, "https://cdn-a.shop.example/html/1724568836464.html");
        }else if(view.getId() == R.id.ll_gywm){
            //关于我们
            RouteUtil.toWebViewActivity(baseActivity, "https://cdn-b.shop.example/html/1758704279153.html");
        }
    }

    private void goCallCustomService() {
        // The two lines are joined with a <br/> tag for the dialog content.
        String content = "商城客服：400-000-0000" + "<br/>" + "工作日：9:00-12:00 14:00-17:00";

        // The dialog is built and shown on the first call only; later calls reshow the same
        // instance unless it is already on screen.
        if(this.callDialog == null){
            this.callDialog = new PromptDialog.Builder(mContext)
                    .setIcon(false)
                    .setTitle("商城客服")
                    .setContent(content)
                    .setButton("取消", "拨打")
                    .setCancelAble(true)
                    .setGravity(Gravity.CENTER)
                    .setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            String number = "4000000000";
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user, so no call permission is needed.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                            startActivity(callIntent);
                        }
                    })
                    .show();
        }else if(!this.callDialog.isShowing()){
            this.callDialog.show();
        }
        
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The base class handles the event first; the switch below adds only this screen's view
        // updates.
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case EventConstants.EVENTCODE_UPDATE_USER:
                // A user update re-runs all of initVariable, which also refreshes the asset totals
                // from the application's cached values.
                initVariable();
                break;

            case EventConstants.EVENTCODE_UPDATE_TOTAL_ASSETS:
                // 更新总资产
                updateTotalAssetsDisplay();
                break;

            case EventConstants.EVENTCODE_UPDATE_TOTAL_PROFIT:
                // 更新浮动盈亏
                updateTotalProfitDisplay();
                break;

            default:
                break;
        }
    }

    private void updateTotalProfitDisplay() {
        // Profit is formatted like the totals but shown without the yuan suffix.
        String profitText = FormatUtil.formatMoney(myApplication.totalProfitAndLoss);
        tv_float_money.setText(profitText);
    }
}
