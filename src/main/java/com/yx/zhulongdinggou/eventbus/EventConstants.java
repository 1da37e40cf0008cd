/*
 * Integer codes that receivers read with EventCenter.getEventCode() and match in a switch, so each
 * code needs a distinct value to reach exactly one case.
 */
package com.yx.zhulongdinggou.eventbus;

/**
 * The data sent with an event depends on its code: price updates carry a set of product codes, and
 * order-item updates carry a list of adapter positions.
 */
public class EventConstants {

    // 关闭所有非主界面
    public static final int EVENTCODE_CLOSE_ALL_ACTIVITY = 0x64;
    // token过期
    public static final int EVENTCODE_TOKEN_ERRO = 0x65;
    // 更新用户信息
    public static final int EVENTCODE_UPDATE_USER = 0x66;
    // 跳转首页订单界面
    public static final int EVENTCODE_TO_MAIN_ORDER = 0x67;
    // 跟新商品价格
    public static final int EVENTCODE_UPDATE_PRO_PRICE = 0x68;
    // 领取新手券
    public static final int EVENTCODE_NOVICE_TICKET = 0x69;
    // 跟新跟随者商品价格
    public static final int EVENTCODE_UPDATE_PRO_FOLLOW_PRICE = 0x6A;
    // 更新用户总利润
    public static final int EVENTCODE_UPDATE_TOTAL_PROFIT = 0x6B;

    //更新商品列表
    public static final int EVENTCODE_UPDATE_GOODS_LIST = 0x3E9;

    //用户平仓 或者盈亏止损后 更新user信息 更新持仓订单
    public static final int EVENTCODE_UPDATE_TOTAL_ASSETS = 0x3F1;

    //更新所有订单利润 (市场价格更新)
    public static final int EVENTCODE_ORDER_ITEMS_UPDATED = 0x3F2;

}
