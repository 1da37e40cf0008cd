/*
 * Serializable price snapshot for one product code. It holds five double prices, two type fields
 * and a content text.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class LatestProPriceBean implements Serializable {

    /**
     * pro_code : AU
     * type : 2
     * High_price : 444.153
     * Latest_price : 400.121
     * Lowwest_price : 344.305
     * Price_end_lastday : 384.062
     * Price_beginning : 218.601
     * During_type : 1
     * Update_time : 2022-02-10 08:11:14
     * content : 25%的关注点都在2320.5-2345.6区域。
     */

    public String pro_code;
    public String type;
    public double High_price;
    public double Latest_price;
    public double Lowwest_price;
    public double Price_end_lastday;
    public double Price_beginning;
    /**
     * During_type is an int while type is a String, so the two need different comparisons.
     */
    public int During_type;
    /**
     * Kept as a String and not parsed here.
     */
    public String Update_time;
    public String content;
}
