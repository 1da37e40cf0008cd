/*
 * Holds app-wide constants: an app identifier, development and production API base URLs, error
 * codes with user-facing messages, a network timeout, a phone number, dialog style values,
 * registration durations in milliseconds and H5 page addresses.
 */
package com.yx.zhulongdinggou.constants;

/**
 * Interface fields are implicitly public, static and final, so every implementer and caller shares
 * these fixed values.
 */
public interface Constant {
    String APP_ID = "1";

    String DEV_SERVER_URL="http://192.168.1.5:8080/v1/";
    String SERVER_URL="https://api.app-backend.example/v1/";

    //错误码
    String NO_NETWORK = "-11000";
    /**
     * Error codes are strings, so callers must compare them with equals rather than numerically.
     */
    String FAILED = "-13000";
    String NO_NETWORK_MSG = "请检查网络";
    String TIME_OUT_EVENT_MSG = "网络异常，请重试";
    String NULL_DATA_MSG = "暂无数据";
    String TOKEN_ERROR = "-400";

    String HW_CLIENT_ID = "115";
    String TT_CLIENT_ID = "108";

    /**
     * 30 * 1000 gives 30000 milliseconds, which is 30 seconds.
     */
    int TIME_OUT = 30*1000;
    String NUMBER = "400-000-0000";

    int CUSTOM_XML=6;
    int DIALOG_PORT=2;
    int DIALOG_BOTTOM=4;

    /**
     * 1000*60*60*24*10 is computed in int arithmetic as 864,000,000 milliseconds (ten days) and
     * then widened to long; it stays below the int maximum.
     */
    long REG_TEN_TIME=1000*60*60*24*10;

    //注册后3天(1000*60*60*24*3)变更昵称1次
    public final static long REG_TASK_CHANGE_NAME_TIME = 1000*60*60*24*3;
    //注册后1天(1000*60*60*24)新手提醒变更昵称1次
    public final static long REG_TASK_NEWER_REMIND_TIME= 1000*60*60*24;

    /**
     * H5页面
     */

    public final static String H5_EVALUATE="https://pages-two.example/html/1724568836464.html";

    public final static String H5_RISK_DISCLOSURE="https://pages-one.example/html/1759327038905.html";

    public final static String H5_PRIVATE_URL = "https://pages-one.example/html/1759327100186.html";//隐私政策

    public final static String H5_USER_URL = "https://pages-one.example/html/1759327156177.html";//注册协议

    public final static String H5_PRODUCT_AGREEMENT = "https://pages-one.example/html/1759327274281.html";//产品协议

    public final static String H5_CANCEL_ACCOUNT="https://pages-two.example/html/1724567336581.html";//注销账号

    public final static String H5_FOLLOW_RULE="https://pages-two.example/html/1724567910261.html";//跟投规则

    public final static String H5_WITHDRAWAL_RULE="https://pages-two.example/html/1724569847621.html";//提现规则

    public final static String H5_POINTS_RULE="https://pages-two.example/html/1724569335406.html";//积分规则

    public final static String H5_DELIVERY_RULE="https://pages-two.example/html/1724569733625.html";//交割规则

    public final static String H5_LEVEL_RULE="https://pages-two.example/html/1724573770025.html";//等级规则

    public final static String H5_ABOUT_US="https://pages-one.example/html/1758704279153.html";//关于我们


}
