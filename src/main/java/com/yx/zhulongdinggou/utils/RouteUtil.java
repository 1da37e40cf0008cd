package com.yx.zhulongdinggou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.AddAddressActivity;
import com.yx.zhulongdinggou.activitys.AddGoodsOrderActivity;
import com.yx.zhulongdinggou.activitys.AddressListActivity;
import com.yx.zhulongdinggou.activitys.BankListActivity;
import com.yx.zhulongdinggou.activitys.BeforeRechargeActivity;
import com.yx.zhulongdinggou.activitys.BindCardCertificateActivity;
import com.yx.zhulongdinggou.activitys.BindCardFaceVerifyActivity;
import com.yx.zhulongdinggou.activitys.CalendarDetailActivity;
import com.yx.zhulongdinggou.activitys.CertificateIdCardActivity;
import com.yx.zhulongdinggou.activitys.FeedbackActivity;
import com.yx.zhulongdinggou.activitys.FindBackPwdActivity;
import com.yx.zhulongdinggou.activitys.FollowListActivity;
import com.yx.zhulongdinggou.activitys.FollowOrderCenterActivity;
import com.yx.zhulongdinggou.activitys.FollowOrderUserActivity;
import com.yx.zhulongdinggou.activitys.GoodsImageDetailActivity;
import com.yx.zhulongdinggou.activitys.HomeAddGoodsOrderActivity;
import com.yx.zhulongdinggou.activitys.HotNewsDetailActivity;
import com.yx.zhulongdinggou.activitys.InvestSchoolActivity;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.activitys.MarketNewActivity;
import com.yx.zhulongdinggou.activitys.MessageActivity;
import com.yx.zhulongdinggou.activitys.MyFollowOrderActivity;
import com.yx.zhulongdinggou.activitys.OrderDetailActivity;
import com.yx.zhulongdinggou.activitys.RechargeActivity;
import com.yx.zhulongdinggou.activitys.RechargeHasCardActivity;
import com.yx.zhulongdinggou.activitys.RedBagRainActivity;
import com.yx.zhulongdinggou.activitys.SetPayPwdActivity;
import com.yx.zhulongdinggou.activitys.SettingActivity;
import com.yx.zhulongdinggou.activitys.TakeMoneyActivity;
import com.yx.zhulongdinggou.activitys.TicketActivity;
import com.yx.zhulongdinggou.activitys.TurnCardActivity;
import com.yx.zhulongdinggou.activitys.UserCenterActivity;
import com.yx.zhulongdinggou.activitys.WebViewActivity;
import com.yx.zhulongdinggou.activitys.WelfareActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.bean.CalendarDetail;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.bean.TxLiveTokenBean;
import com.yx.zhulongdinggou.bean.UserBankCardBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.view.CertificateModule;
import com.yx.zhulongdinggou.view.LoginRegisterDialog;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

public class RouteUtil {

	/**
	 * Extra keys shared with the receiving pages; a target reads its extras under the same string,
	 * so changing a value here changes what the target finds.
	 */
	public static final String BUNDLE_MAIN_PAGE = "main_page";
	public static final String BUNDLE_LOGIN_REGISTER_TYPE = "login_register_type";
	public static final String BUNDLE_PRO_CODE = "pro_code";
	public static final String BUNDLE_CALENDAR_MODEL = "calendar_model";
	public static final String BUNDLE_ORDER_MODEL = "order_info_model";
	public static final String BUNDLE_IS_HISTORY = "is_history";

	public static final String BUNDLE_RECHARGE_MONEY = "recharge_money";
	public static final String BUNDLE_RECHARGE_CODE = "recharge_code";
	public static final String BUNDLE_USER_BANK_MODEL = "user_bank_model";
	public static final String BUNDLE_BANK_MODEL = "bank_model";
	/**
	 * Request codes 1001, 1003 and 1010 differ so that one onActivityResult handler can tell which
	 * started page is returning.
	 */
	public static final int REQUEST_BANK_LIST = 1001;// 选择银行卡请求码
	/**
	 * Values for the page argument of goMoneyModuleActivity, compared with equals; any other value
	 * makes its success callback open nothing.
	 */
	public static final String PAGE_RECHARGE = "page_recharge";
	public static final String PAGE_WITHDRAW = "page_withdraw";
	public static final int REQUEST_ADDRESS_LIST = 1003;// 选择地址列表
	public static final String BUNDLE_ADDRESS = "address_model";
	public static final int REQUEST_LIVE_REQUEST = 1010;// 人脸识别认证
	public static final String TXLIVE_TOKEN_MODEL = "tx_live_model";
	public static final String BUNDLE_HOME_GOODS_MODEL = "home_goods_model";
	public static final String BUNDLE_LIVE_IS_SUCCESS = "live_result_success";// 人脸识别成功返回结果值
	public static final String BUNDLE_LIVE_RESULT = "live_result";// 人脸识别返回结果
	public static final String BUNDLE_USER_ID = "user_id";// 跟单用户id

	private static LoginRegisterDialog mLoginRegisterDialog;

	/**
	 * putSerializable takes a Serializable, so CalendarDetail must implement it for this to
	 * compile.
	 */
	public static void toCalendarDetailActivity(BaseActivity mActivity, CalendarDetail bean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(RouteUtil.BUNDLE_CALENDAR_MODEL, bean);
		gotoActivity(mActivity, CalendarDetailActivity.class, bundle);
	}

	public static void toFollowOrderCenterActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, FollowOrderCenterActivity.class, null);
	}

	public static void toAddAddressActivity(BaseActivity mActivity, AddressBean bean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_ADDRESS, bean);
		gotoActivity(mActivity, AddAddressActivity.class, bundle);
	}

	/**
	 * Uses the literal keys title and content rather than constants, so the detail page must read
	 * those exact strings.
	 */
	public static void toHotNewsDetailActivity(BaseActivity mActivity, String title, String content) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("content", content);
		gotoActivity(mActivity, HotNewsDetailActivity.class, bundle);
	}

	/**
	 * Starts face verification for a result: name, cert and the token go in as extras, and the
	 * outcome returns to mActivity's onActivityResult under requestCode, e.g. REQUEST_LIVE_REQUEST
	 * (1010).
	 */
	public static void toFaceVerifyActivity(BaseActivity mActivity, String name, String cert,
			TxLiveTokenBean txLiveTokenBean, int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putString("cert", cert);
		bundle.putSerializable(TXLIVE_TOKEN_MODEL, txLiveTokenBean);
		RouteUtil.gotoActivityForResult(mActivity, BindCardFaceVerifyActivity.class, bundle, requestCode);
	}

	public static void toInvestSchoolNewActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, InvestSchoolActivity.class, null);
	}

	public static void toFeedbackActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, FeedbackActivity.class, null);
	}

	/**
	 * No extras are sent; any result comes back through onActivityResult under requestCode, e.g.
	 * REQUEST_ADDRESS_LIST (1003).
	 */
	public static void toAddressListActivity(BaseActivity mActivity, int requestCode) {
		RouteUtil.gotoActivityForResult(mActivity, AddressListActivity.class, null, requestCode);
	}

	/**
	 * Builds its own Intent instead of using gotoActivity, so no slide transition is applied.
	 */
	public static void toMainActivity(BaseActivity mActivity, int type) {
		Intent intent = new Intent(mActivity, MainActivity.class);
		// If MainActivity is already in the task, CLEAR_TOP finishes every page above it so the
		// back stack ends at the main screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// type travels as the main_page extra; routePageByUrl passes MainActivity.TAB_MY here.
		intent.putExtra(BUNDLE_MAIN_PAGE, type);
		mActivity.startActivity(intent);
	}

	public static void toOrderDetailActivity(BaseActivity mActivity, OrderInfoBean bean, boolean mIsHistory) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_ORDER_MODEL, bean);
		bundle.putBoolean(BUNDLE_IS_HISTORY, mIsHistory);
		gotoActivity(mActivity, OrderDetailActivity.class, bundle);
	}

	public static void toUserCenterActivity(BaseActivity baseActivity) {
		gotoActivity(baseActivity, UserCenterActivity.class, null);
	}

	public static void toWelfareActivity(final BaseActivity mActivity) {
		gotoActivity(mActivity, WelfareActivity.class, null);
	}

	public static void toMessageActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, MessageActivity.class, null);
	}

	/**
	 * 进去出入金模块
	 */
	public static void goMoneyModuleActivity(final BaseActivity mActivity, final String page, final double money, final String code) {
		// The loading state is shown before the asynchronous card query, and both callbacks cancel
		// it, so neither outcome leaves it up.
		AppAction mAppAction = MyApplication.getApplication().getAppAction();
		mActivity.loading();
		// routePageByUrl calls this with page PAGE_WITHDRAW, money 0 and code "", so code reaches
		// getCardList empty in that case.
		mAppAction.getCardList(code, new ActionCallbackListener<UserBankCardBean>() {
			@Override
			public void onSuccess(UserBankCardBean data) {
				mActivity.cancelLoading();
				// The withdraw path ignores the returned card and proceeds only because the query
				// succeeded.
				if (PAGE_WITHDRAW.equals(page)) {
					goWithDrawActivity(mActivity);
					// When started from the ID certification page, that page is finished after the
					// withdraw page launches, so Back from withdrawal skips it.
					if (mActivity instanceof CertificateIdCardActivity) {
						backActivity(mActivity);
					}
				} else if (PAGE_RECHARGE.equals(page)) {
					// No card data or an empty card_no opens the plain recharge page; a non-empty
					// card_no opens the page that receives the card, e.g. card_no "" leads to
					// RechargeActivity.
					if (data == null || TextUtils.isEmpty(data.card_no)) {
						goRechargeActivity(mActivity, money, code);
					} else {
						goRechargeHasCardActivity(mActivity, data, money, code);
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String message) {
				// On failure only the loading state is cleared; no page opens and errorCode and
				// message are not shown.
				mActivity.cancelLoading();
			}
		});
	}

	/**
	 * 进入充值页面
	 * 
	 * @param money
	 *            充值金额
	 */
	public static void goRechargeActivity(BaseActivity mActivity, double money, String code) {
		Bundle bundle = new Bundle();
		// money is autoboxed to Double; the has-card variant uses the same two keys, so both pages
		// receive amount and code alike.
		bundle.putSerializable(BUNDLE_RECHARGE_MONEY, money);
		bundle.putSerializable(BUNDLE_RECHARGE_CODE, code);
		RouteUtil.gotoActivity(mActivity, RechargeActivity.class, bundle);
	}

	/**
	 * 进入充值页面
	 * 
	 * @param money
	 *            充值金额
	 */
	public static void goRechargeHasCardActivity(final BaseActivity mActivity, UserBankCardBean cardBean, double money, String code) {
		Bundle bundle = new Bundle();
		// Adds the fetched card under BUNDLE_USER_BANK_MODEL on top of the amount and code that
		// goRechargeActivity also sends.
		bundle.putSerializable(BUNDLE_USER_BANK_MODEL, cardBean);
		bundle.putSerializable(BUNDLE_RECHARGE_MONEY, money);
		bundle.putSerializable(BUNDLE_RECHARGE_CODE, code);
		RouteUtil.gotoActivity(mActivity, RechargeHasCardActivity.class, bundle);
	}

	/**
	 * 进入银行卡列表页面
	 */
	public static void goBankListActivity(BaseActivity mActivity, int requestCode, String recharge_code) {
		// The recharge code goes in as a string; any result returns via onActivityResult under
		// requestCode, e.g. REQUEST_BANK_LIST (1001).
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_RECHARGE_CODE, recharge_code);
		RouteUtil.gotoActivityForResult(mActivity, BankListActivity.class, bundle, requestCode);
	}

	/**
	 * 进入提现页面
	 */
	public static void goWithDrawActivity(BaseActivity mActivity) {
		RouteUtil.gotoActivity(mActivity, TakeMoneyActivity.class, null);
	}

	public static void toRedRainActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, RedBagRainActivity.class, null);
	}

	public static void toTurnCardActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, TurnCardActivity.class, null);
	}

	public static void toCertificateIdCardActivity(BaseActivity baseActivity) {
		gotoActivity(baseActivity, CertificateIdCardActivity.class, null);
	}

	public static void toBindCardCertificateActivity(final BaseActivity mActivity) {
		gotoActivity(mActivity, BindCardCertificateActivity.class, null);
	}

	public static void toWebViewActivity(BaseActivity mActivity, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		RouteUtil.gotoActivity(mActivity, WebViewActivity.class, bundle);
	}

	public static void toFindBackPwdActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, FindBackPwdActivity.class, null);
	}

	public static void tosetPayPwdActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, SetPayPwdActivity.class, null);
	}

	public static void toGoodsImageDetailActivity(BaseActivity mActivity, ShopGoodsListBean bean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_HOME_GOODS_MODEL, bean);
		gotoActivity(mActivity, GoodsImageDetailActivity.class, bundle);
	}

	public static void toHomeAddGoodsOrderActivity(BaseActivity mActivity, ShopGoodsListBean bean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_HOME_GOODS_MODEL, bean);
		gotoActivity(mActivity, HomeAddGoodsOrderActivity.class, bundle);
	}

	public static void toMarketActivity(BaseActivity mActivity, String pro_code) {
		Bundle bundle = new Bundle();
		// A null or empty pro_code falls back to the first product in the app-wide mAllList, e.g.
		// a list [A, B] sends A's pro_code.
		if (TextUtils.isEmpty(pro_code)) {
			List<GoodsAllBean> allList = MyApplication.getApplication().mAllList;
			if (allList != null && allList.size() > 0) {
				bundle.putString(RouteUtil.BUNDLE_PRO_CODE, allList.get(0).pro_code);
			} else {
				// With no product list loaded, the toast is shown and the market page still opens,
				// with no BUNDLE_PRO_CODE in its bundle.
				ToastUtil.showToast(mActivity, "暂未获取商品信息");
			}
		} else {
			bundle.putString(RouteUtil.BUNDLE_PRO_CODE, pro_code);
		}
		gotoActivity(mActivity, MarketNewActivity.class, bundle);
	}

	public static void toSettingActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, SettingActivity.class, null);
	}

	/**
	 * Opens BeforeRechargeActivity; RechargeActivity itself is reached through goRechargeActivity.
	 */
	public static void toRechargeActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, BeforeRechargeActivity.class, null);
	}

	public static void toAddGoodsOrderActivity(BaseActivity mActivity, OrderInfoBean bean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_ORDER_MODEL, bean);
		gotoActivity(mActivity, AddGoodsOrderActivity.class, bundle);
	}

	public static void toFollowOrderUserActivity(BaseActivity mActivity, String userId) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_USER_ID, userId);
		gotoActivity(mActivity, FollowOrderUserActivity.class, bundle);
	}

	public static void toFollowListActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, FollowListActivity.class, null);
	}

	public static void toMyFollowOrderActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, MyFollowOrderActivity.class, null);
	}

	public static void toTicketActivity(BaseActivity mActivity) {
		gotoActivity(mActivity, TicketActivity.class, null);
	}

	/**
	 * 方法描述：跳转到目标Activity, 动画方式是从右侧滑入   * 
	 * 
	 * @param mContext
	 * @param toActivityClass
	 * @param bundle
	 */
	public static void gotoActivity(Context mContext, Class<?> toActivityClass, Bundle bundle) {
		Intent intent = new Intent(mContext, toActivityClass);
		// Extras are copied only when a bundle is given, so null yields a bare Intent.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// mContext must be an Activity: the cast right after startActivity applies the
		// push_right_in and not_exit_push_left_out transition to this launch.
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
	}

	/**
	 * 方法描述：携带结果值，跳转到目标Activity, 动画方式是从右侧滑入  
	 * 
	 * @param mContext
	 * @param toActivityClass
	 * @param bundle
	 * @param requestCode
	 */
	public static void gotoActivityForResult(Context mContext, Class<?> toActivityClass, Bundle bundle, int requestCode) {
		// Works like gotoActivity but launches with startActivityForResult, so results reach
		// mContext's onActivityResult under requestCode; mContext must likewise be an Activity.
		Intent intent = new Intent(mContext, toActivityClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		((Activity) mContext).startActivityForResult(intent, requestCode);
		((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
	}

	/**
	 * 方法描述：返回当前目标Activity   * 
	 * 
	 * @param mContext
	 */
	public static void backActivity(Context mContext) {
		((Activity) mContext).overridePendingTransition(R.anim.not_exit_push_left_in, R.anim.push_right_out);
		((Activity) mContext).finish();
	}

	/**
	 * 通过url内容跳转相关页面
	 * 
	 * @param mActivity
	 * @param link
	 * @return 链接为空时返回false，否则返回true
	 */
	public static boolean routePageByUrl(final BaseActivity mActivity, String link) {
		// Only a null or empty link returns false; every other link returns true, whether or not a
		// page opened.
		if (TextUtils.isEmpty(link)) {
			return false;
		}
		if (link.equals("app://toQuestion")) {// 分析
		} else if (link.equals("app://toGuess")) {// 小工具
		} else if (link.equals("app://toSaving")) {// 我要存钱
			// isUserValidLogin gates this page; when it returns false nothing opens from here.
			if (mActivity.isUserValidLogin()) {
				toRechargeActivity(mActivity);
			}
		} else if (link.equals("app://toSavingCG")) {// 我要存钱（充钢）
			if (mActivity.isUserValidLogin()) {
				toRechargeActivity(mActivity);
			}
		} else if (link.equals("app://toTasks")) {// 幸运赠金
			if (mActivity.isUserValidLogin()) {
				toWelfareActivity(mActivity);
			}
		} else if (link.equals("app://toRedboxNew")) {// 注册红包
			// 目前没提供页面
		} else if (link.equals("app://toWithdraw")) {// 取钱
			// Withdrawal needs a valid login and then a passing certification check for
			// PAGE_WITHDRAW; the check runs only after login passes, then the card query in
			// goMoneyModuleActivity decides the page.
			if (mActivity.isUserValidLogin() && CertificateModule.getInstance(mActivity).isCertificate(PAGE_WITHDRAW)) {
				goMoneyModuleActivity(mActivity, PAGE_WITHDRAW, 0, "");
			}
		} else if (link.equals("app://toOrder")) {
			// The empty code makes toMarketActivity fall back to the first loaded product.
			toMarketActivity(mActivity, "");
		} else if (link.equals("app://toSns")) {
			// 目前没提供页面
		} else if (link.equals("app://toUser")) {// 店主页面
			toMainActivity(mActivity, MainActivity.TAB_MY);
		} else if (link.equals("app://toWelfare")) {// 福利社
			// Unlike toTasks, this arm opens the welfare page without a login check.
			toWelfareActivity(mActivity);
		} else if (link.equals("app://toFollowOrder")) {// 跟单中心
			toFollowOrderCenterActivity(mActivity);
		} else if (link.equals("app://toTicket")) {// 优惠券
			// Opens the same target as toTicketActivity.
			RouteUtil.gotoActivity(mActivity, TicketActivity.class, null);
		} else if (link.equals("app://toShare")) {// 分享
			// 目前没提供页面
		} else {
			// Any other link containing http anywhere, such as an https address, opens in the web
			// view; links without it open nothing but still return true.
			if (link.contains("http")) {// http://
				RouteUtil.toWebViewActivity(mActivity, link);
			}
		}
		return true;
	}

}
