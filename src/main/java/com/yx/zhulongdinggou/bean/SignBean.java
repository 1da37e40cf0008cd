/*
 * One check-in day cell parsed from JSON; a missing checked key reads as false.
 */
package com.yx.zhulongdinggou.bean;

/**
 * task/sign_click_list 的一天签到格。
 */
public class SignBean {
    private int goods_num;  //签到可得积分
    private boolean checked;  //是否已签

    public int getGoods_num() {
        return goods_num;
    }

    public boolean isChecked() {
        return checked;
    }
}
