package com.yx.zhulongdinggou.bean;

/**
 * channel_type is 1 for WeChat and 2 for Alipay per the note; 0 means unset.
 */
public class RechargeBean {
    public String order_id;
    public int channel_type; //渠道  1.微信 2.支付宝;
    public String channel_id;   // 渠道code
    public String url;          //充值地址
    public String pay_type;     //送支付宝网页支付时，调用alipay生成订单号接口， 返回的orderId值
    public String open_type;    //用户登录所需的方式， openid，(微信公众号支付)，当前用户的openid
    public String bind_card_id; //用户所绑定的银行的绑卡id
}
