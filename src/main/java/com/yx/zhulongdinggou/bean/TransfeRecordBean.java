/*
 * One fund record; add_time holds seconds in a double, so cast it to long and multiply by 1000 to
 * get the milliseconds that formatYHDHMTime expects.
 */
package com.yx.zhulongdinggou.bean;

/**
 * user/transfer_record 的一条资金记录。
 */
public class TransfeRecordBean {
    private String status_str;  //状态文本，含 "提现" 时显示 msg
    private double add_time;  //时间，秒
    private String amount;  //金额
    private String msg;  //说明

    public String getStatus_str() {
        return status_str;
    }

    public double getAdd_time() {
        return add_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getMsg() {
        return msg;
    }
}
