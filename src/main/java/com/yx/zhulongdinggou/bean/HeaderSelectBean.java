/*
 * Read-only avatar choice filled from JSON; there are no setters, so both fields keep their parsed
 * text.
 */
package com.yx.zhulongdinggou.bean;

/**
 * user/avatar_list 的一个可选头像；value 作为 header_id 提交。
 */
public class HeaderSelectBean {
    private String value;  //头像编号
    private String avatar;  //头像图片地址

    public String getValue() {
        return value;
    }

    public String getAvatar() {
        return avatar;
    }
}
