package com.zc.mychart.model;

// k线左右滑动模式
public enum KViewMode {
    MODE_KLINE, // 正常模式
    MODE_TRAIN, // 训练模式
}
