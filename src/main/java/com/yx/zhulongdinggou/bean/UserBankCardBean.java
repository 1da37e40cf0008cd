/*
 * Serializable bank card data for a user as six strings, close to BindCardBean but with card_id.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

//用户绑卡的用户数据
public class UserBankCardBean implements Serializable {

    public String card_no;
    public String cert_no;
    public String channel_id;
    public String card_user_name;
    public String phone;
    public String card_id;
}
