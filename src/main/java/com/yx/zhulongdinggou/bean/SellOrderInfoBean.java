/*
 * Summary of a closed order, with nickname, product, profit figures, unix times as strings and
 * trade details.
 */
package com.yx.zhulongdinggou.bean;

public class SellOrderInfoBean {
    public String nick_name;
    public String pro_code;
    public String pro_name;
    public double pro_loss;               //平仓盈亏总金额 --这个是使用余额
    /**
     * Already divided by 100, so 12.5 here means 12.5 percent; dividing again would shrink it to
     * 0.125.
     */
    public double actual_pro_loss_percent;      //平仓盈亏金额使用保证金(已经除以百了)     ---同理,这个也是用保证金的
    public String liqui_time_unix;
    public String build_time_unix;
    public int trade_type;        //buy是多，sell是空
    public int amount;            //手数
    public int unit_price;        //建仓价格
    public String header_img;

}
