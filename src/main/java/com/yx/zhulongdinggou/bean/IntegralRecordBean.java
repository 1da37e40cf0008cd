/*
 * Read-only points-log entry; add_time counts whole seconds, so multiply by 1000 before passing it
 * to DataTimeUtils.formatYHDHMTime, which takes milliseconds.
 */
package com.yx.zhulongdinggou.bean;

/**
 * user/integral_log 的一条积分记录。
 */
public class IntegralRecordBean {
    private String remark;  //说明
    private long add_time;  //时间，秒
    private String integral_num;  //积分变动，如 "10" 或 "-5"

    public String getRemark() {
        return remark;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getIntegral_num() {
        return integral_num;
    }
}
