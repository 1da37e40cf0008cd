/*
 * Plain holder of bank card binding details as seven public string fields; it is not Serializable.
 */
package com.yx.zhulongdinggou.bean;

public class BindCardBean {

    public String bank_code;
    public String bind_card_id;
    public String card_no;
    public String card_user_name;
    public String cert_no;
    public String channel_id;
    public String phone;
}
