/*
 * Read-only experience-log entry filled from JSON; with no setters, every value, including the
 * experience amount, stays the text the server sent.
 */
package com.yx.zhulongdinggou.bean;

/**
 * user/experience_log 的一条经验值记录。
 */
public class EXPRecordBean {
    private String remark;  //说明
    private String add_time_str;  //时间文本
    private String integral_num;  //经验值

    public String getRemark() {
        return remark;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }

    public String getIntegral_num() {
        return integral_num;
    }
}
