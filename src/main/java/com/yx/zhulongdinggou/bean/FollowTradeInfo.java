/*
 * Serializable per-product summary; win_lv is a string, and color starts with a preset hex color
 * default.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class FollowTradeInfo implements Serializable {

    /**
     * pro_code : DJAUD
     * goods_name : 伦敦银
     * win_lv : 0.025
     * order_count : 1
     */

    public String pro_code;
    public String goods_name;
    public String win_lv;
    public int order_count;

    //颜色特殊处理
    public String color = "#5AD8A6";

}
