/*
 * Coupon id paired with a double face value, with no behavior.
 */
package com.yx.zhulongdinggou.bean;

public class GoodsTicketInfoBean {
    public double faceValue;
    public String couponId;

//        couponId": "63200bd8b4a42f0009624bf6","faceValue":35
}
