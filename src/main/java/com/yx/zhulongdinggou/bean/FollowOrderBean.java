/*
 * Serializable record of a followable order. It holds trader stats, order terms, product identity
 * and live profit figures, all as public fields without logic.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class FollowOrderBean implements Serializable {

    /**
     * user_id : 8
     * level : 7
     * follow_me_count : 11
     * follow_num : 11
     * win_lv : 1
     * win_count : 4
     * amount : 3
     * multiple : 5
     * trade_type : 1         交易方向
     * unit_price : 933
     * order_id : HW2021092915215000252572428   开放订单对应的订单id
     * is_user_follow : false
     * is_default : 0            1默认数据. 0真实数据,假的跟投信息
     */

    public String user_id;
    public String header_img;
    public String nickname;
    public int order_count;
    public int level;
    public int follow_me_count;
    public int follow_num;
    public double win_lv;
    public int win_count;
    public int amount;
    public int multiple;
    /**
     * A plain int; the header comment calls it the trade direction but gives no values for it
     * here.
     */
    public int trade_type;
    public double unit_price;
    public double k_amount;
    /**
     * unit_price and build_price are separate doubles, and nothing here keeps them equal.
     */
    public double build_price;
    public double stop_loss;
    public double target_profit;
    public String unit_cn;
    public String order_id;
    public boolean is_user_follow;

    public String pro_name;
    public String pro_code;
    public String goods_id;
    public String product_img;
    public String product_name;


    public double profitLoss;           //浮动盈亏   --就是总盈亏
    public double profitLossRatio;
    public double latest_price;
    /**
     * A long here, unlike the String build_time in OrderInfoBean, so converting between the two
     * needs parsing or formatting.
     */
    public long build_time;             //建仓时间
    /**
     * weight is a double while amount is an int; nothing here keeps the two consistent.
     */
    public double weight;                 //手数
    /**
     * Per the header comment, 1 marks default data and 0 real data; it is an int, not a boolean.
     */
    public int is_default;

}
