/*
 * Persists the app's user session, device id, onboarding flags and a few counters through
 * SharedPreferencesUtil, with a static getter and setter per key. Each call fetches
 * SharedPreferencesUtil.getInstance(context) afresh and keeps no state of its own, so every value
 * lives only in that store. LoginSucess writes the login and register flags, user id and token.
 * setUserInfo writes the profile fields plus the whole UserInfoBean, and clearUserInfo resets the
 * session and profile entries on logout. getDeviceId prefers a stored UUID, then the IMEI from
 * Utils, then a generated time-and-random string.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.text.TextUtils;

import com.yx.zhulongdinggou.bean.UserInfoBean;

import java.util.Random;

/**
 * @Description: 数据处理工具类
 */
public class DataUtils {

	/*常量*/
	public static final String MOBILE = "mobile";
	public static final String NICK_NAME = "nickname";
	public static final String USER_TOKEN = "user_token";
	public static final String USER_ID = "user_id";
	public static final String UUID = "uuid";
	public static final String OAID = "oaid";
	public static final String SIGN_KEY = "sign_key";
	public static final String USER_LOGIN = "userLogin";
	public static final String PAY_PASS = "pay_pass";
	public static final String REG = "reg";
	public static final String USER_INFO = "user_info";
	public static final String DEFAULT_MODE = "default_mode";
	public static final String AGREE_STATE = "agree_state";
	public static final String PUSH_FIRST_STATE = "push_first_state";
	public static final String CLIENT_ID = "client_id";
	public static final String CLIENT_NAME= "client_name";

	public static final String SP_FIRST_INTO = "sp_first_into";
	public static final String SP_ACCESS_AGREEMENT = "sp_access_agreement";
	public static final String SP_HAS_MESSAGE = "sp_has_message";
    public static final String SP_FOLLOW_ORDER_EXPLAIN = "sp_follow_order_explain";
    public static final String SP_AGREE_PERMISSION = "sp_agree_permission";
    public static final String SP_FIRST_TAKE_MONEY = "sp_first_take_money";

    public static final String SP_PRO_CODE_POSITION = "sp_pro_code";

    public static final String SP_GUIDE_BUY = "guide_buy";


	/**
	 * 是否同意隐私权限
	 * @param context
	 * @param flag
	 */
	public static void setAgreePermission(Context context, boolean flag) {
		SharedPreferencesUtil.getInstance(context).putBoolean(SP_AGREE_PERMISSION, flag);
	}

	public static boolean getAgreePermisssion(Context context) {
		return SharedPreferencesUtil.getInstance(context).getBoolean(SP_AGREE_PERMISSION);
	}

    /**
     * 是否提醒过第一次提现
     * @param context
     * @param flag
     */
    public static void setFirstTakeMoney(Context context, boolean flag) {
        SharedPreferencesUtil.getInstance(context).putBoolean(SP_FIRST_TAKE_MONEY, flag);
    }

    public static boolean getFirstTakeMoney(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(SP_FIRST_TAKE_MONEY);
    }

	/**
	 * 第一次进入应用
	 * @param context
	 * @param flag
	 */
	public static void setFirstInto(Context context, boolean flag) {
		SharedPreferencesUtil.getInstance(context).putBoolean(SP_FIRST_INTO, flag);
	}

	public static boolean getFirstInto(Context context) {
		return SharedPreferencesUtil.getInstance(context).getBoolean(SP_FIRST_INTO);
	}

	/**
	 * 第一次进入购物页
	 * @param context
	 * @param isFirst
	 */
	public static void setGuideBuy(Context context, boolean isFirst) {
		SharedPreferencesUtil.getInstance(context).putBoolean(SP_GUIDE_BUY,isFirst);
	}

	public static boolean getGuideBuy(Context context) {
		return SharedPreferencesUtil.getInstance(context).getBoolean(SP_GUIDE_BUY);
	}

	public static void setUserLevel(Context context, int level) {
		// The level is stored under the literal key "lv", which has no constant above, so
		// getUserLevel must use the identical string.
		SharedPreferencesUtil.getInstance(context).putInt("lv", level);
	}

	public static int getUserLevel(Context context) {
		return SharedPreferencesUtil.getInstance(context).getInt("lv");
	}

	public static String getAvailableBalance(Context context) {
		String balance = SharedPreferencesUtil.getInstance(context).getString("available_balance");
		// A stored empty string is reported as "0"; a null from the store does not match "".equals
		// and is returned unchanged.
		return "".equals(balance) ? "0" : balance ;
	}

	public static void setAvailableBalance(Context context, String available_balance) {
		SharedPreferencesUtil.getInstance(context).putString("available_balance", available_balance);
	}

	/**
	 * These generic accessors take the key from the caller and share the store with the named
	 * methods, so a tag equal to one of the constants above reads or overwrites that setting.
	 */
	public static void setIntSPByTag(Context context, String tag, int value) {
		SharedPreferencesUtil.getInstance(context).putInt(tag, value);
	}

	public static int getIntSPByTag(Context context, String tag) {
		return SharedPreferencesUtil.getInstance(context).getInt(tag);
	}

	public static void setBooleanSPByTag(Context context, String tag, boolean value) {
		SharedPreferencesUtil.getInstance(context).putBoolean(tag, value);
	}

	public static boolean getBooleanSPByTag(Context context, String tag) {
		return SharedPreferencesUtil.getInstance(context).getBoolean(tag);
	}

	public static void setAgreeState(Context ctx, boolean flag) {
		SharedPreferencesUtil.getInstance(ctx).putBoolean(AGREE_STATE, flag);
	}

	public static boolean getAgreeState(Context ctx) {
		return SharedPreferencesUtil.getInstance(ctx).getBoolean(AGREE_STATE);
	}

    public static void setPushFirstState(Context ctx, boolean flag) {
        SharedPreferencesUtil.getInstance(ctx).putBoolean(PUSH_FIRST_STATE, flag);
    }

    public static boolean getPushFirstState(Context ctx) {
        return SharedPreferencesUtil.getInstance(ctx).getBoolean(PUSH_FIRST_STATE);
    }

	public static void setClientId(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(CLIENT_ID, value);
	}

	public static String getClientId(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(CLIENT_ID);
	}

	public static void setClientName(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(CLIENT_NAME, value);
	}

	public static String getClientName(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(CLIENT_NAME);
	}

	public static void setToken(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(USER_TOKEN, value);
	}

	public static String getToken(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(USER_TOKEN);
	}

	public static void setUserId(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(USER_ID, value);
	}

	public static String getUserId(Context context) {
		String uid = SharedPreferencesUtil.getInstance(context).getString(USER_ID);
		// An empty stored id maps to "0", the same value clearUserInfo writes, so both cases read
		// as "0".
		return uid.isEmpty() ? "0" : uid;
	}

	public static void setUUID(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(UUID, value);
	}

	public static String getUUID(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(UUID);
	}

	public static void setOAID(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(OAID, value);
	}

	public static String getOAID(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(OAID);
	}

	public static void setSignKey(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(SIGN_KEY, value);
	}

	public static String getSignKey(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(SIGN_KEY);
	}

	/**
	 * 登录状态
	 * @param context
	 * @param flag
	 */
	public static void setLogin(Context context, boolean flag) {
		SharedPreferencesUtil.getInstance(context).putBoolean(USER_LOGIN, flag);
	}

	public static boolean isLogin(Context context) {
		return SharedPreferencesUtil.getInstance(context).getBoolean(USER_LOGIN);
	}

	public static void setNickName(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(NICK_NAME, value);
	}

	public static String getNickName(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(NICK_NAME);
	}

	public static void setIsSetPayPass(Context context, boolean value) {
		SharedPreferencesUtil.getInstance(context).putBoolean(PAY_PASS, value);
	}

	public static boolean getIsSetPayPass(Context context) {
		return SharedPreferencesUtil.getInstance(context).getBoolean(PAY_PASS);
	}

	public static void setMobile(Context context, String value) {
		SharedPreferencesUtil.getInstance(context).putString(MOBILE, value);
	}

	public static String getMobile(Context context) {
		return SharedPreferencesUtil.getInstance(context).getString(MOBILE);
	}

	/**
	 * 是否注册
	 * @param context
	 * @param flag
	 */
	public static void setRegister(Context context, boolean flag) {
		SharedPreferencesUtil.getInstance(context).putBoolean(REG, flag);
	}

	public static boolean isRegister(Context context) {
		return SharedPreferencesUtil.getInstance(context).getBoolean(REG);
	}

	public static void setUserInfo(Context context, UserInfoBean userInfo) {
		// Mobile, nickname and the fund-password flag are copied to their own keys before the
		// whole bean is stored, so getMobile, getNickName and getIsSetPayPass match getUserInfo; a
		// null userInfo throws NullPointerException on the first field access, before anything is
		// written.
		setMobile(context, userInfo.mobile);
		setNickName(context, userInfo.nickname);
		setIsSetPayPass(context, userInfo.isSetFundPwd);

		SharedPreferencesUtil.getInstance(context).putObject(USER_INFO, userInfo);
	}

	public static UserInfoBean getUserInfo(Context context) {
		return SharedPreferencesUtil.getInstance(context).getObject(USER_INFO, UserInfoBean.class);
	}

	public static void clearUserInfo(Context context) {
        // Resets the login flag, token, id and profile fields only; the register flag set by
        // LoginSucess, plus UUID, OAID, sign key and client id and name, keep their values. The id
        // becomes "0" to match getUserId's fallback.
        setLogin(context, false);
        setToken(context, "");
        setUserId(context, "0");
        setMobile(context, "");
        setNickName(context, "");
        setIsSetPayPass(context, false);
        SharedPreferencesUtil.getInstance(context).putObject(USER_INFO, null);
	}

	/**
	 * 用户登录成功调用
	 * @param context
	 * @param userInfoBean
	 */
	public static void LoginSucess(Context context, UserInfoBean userInfoBean){
		// Only session fields come from the bean here; mobile, nickname and the stored bean are
		// written separately through setUserInfo.
		setRegister(context, true);
		setLogin(context, true);
		setUserId(context, userInfoBean.user_id);
		setToken(context, userInfoBean.token);
	}

	/**
	 * 获取设备id
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		//如果SP存在DeviceId，直接获取
		String ud_id = DataUtils.getUUID(context);
		// A stored UUID wins, so once setUUID has been called this returns the same id on every
		// call.
		if (!TextUtils.isEmpty(ud_id)){
			return ud_id;
		} else {
			String uui_d = Utils.getIMEI(context);
			// An empty IMEI, or one containing "0000", is replaced by a generated id: current
			// millis, a dash, a random 0 to 99998 followed by the text "10000", a dash, then
			// another such pair; with draws 42 and 7 the tail reads "-4210000-710000".
			if (TextUtils.isEmpty(uui_d) || uui_d.contains("0000")){
				uui_d = System.currentTimeMillis()+"-"+new Random().nextInt(99999)+"10000-"+ new Random().nextInt(99999)+"10000";
			}
			// Nothing here stores the result with setUUID; a caller needing a stable id must save
			// it, since each generated id differs.
			return uui_d;
		}

	}

}
