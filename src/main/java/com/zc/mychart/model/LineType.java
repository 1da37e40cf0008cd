package com.zc.mychart.model;

//线形图类型
public enum LineType {
    SMA, // 移动均线
    EMA, // 指数平均数
    BOLL, // 布林线
    MACD, // 平滑移动平均线
    KDJ, // KDJ指标
    RSI, // 相对强弱指标
    HJGD, // 黄金拐点
    MMXH, // 买卖信号
}
