// Stand-in for the Aliyun phone-number one-key login SDK (com.mobile.auth.gatewayauth; a vendor download, not served by any registry here): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-key login through the carrier's number check. No carrier service is reachable here, so the
 * environment check and every token request report failure to the listener, and the app falls
 * back to its password login. No auth page is ever shown.
 */
public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;

    /** Failure code: this device's environment does not support one-key login. */
    public static final String CODE_ENV_CHECK_FAIL = "600024";

    private static PhoneNumberAuthHelper sInstance;

    private TokenResultListener mListener;
    private final PnsReporter mReporter = new PnsReporter();
    private String mSecretInfo;
    private AuthUIControlClickListener mUIClickListener;
    private AuthUIConfig mAuthUIConfig;
    private final List<AuthRegisterXmlConfig> mXmlConfigs = new ArrayList<>();
    private final Map<String, AuthRegisterViewConfig> mViewConfigs = new LinkedHashMap<>();

    private PhoneNumberAuthHelper() {
    }

    /**
     * One helper per process; each call replaces its listener.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String secretInfo) {
        mSecretInfo = secretInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void checkEnvAvailable(int type) {
        // The type argument is ignored, and every check fails in the same way.
        fail(CODE_ENV_CHECK_FAIL, "当前环境不支持一键登录");
    }

    public void getLoginToken(Context context, int timeout) {
        fail(CODE_ENV_CHECK_FAIL, "当前环境不支持一键登录");
    }

    public void hideLoginLoading() {
        // No auth page, so no loading spinner is ever up.
    }

    public void quitLoginPage() {
        // No auth page is ever shown.
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mAuthUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        mXmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfigs.clear();
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        mViewConfigs.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        mViewConfigs.clear();
    }

    private void fail(String code, String msg) {
        if (mListener == null) {
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mListener.onTokenFailed(ret.toString());
    }
}
