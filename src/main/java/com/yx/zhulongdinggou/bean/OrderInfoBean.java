/*
 * Serializable holder for one trade order: direction, product, prices, margin, stop and target
 * settings, ticket usage and owner ids. The liqui_type field decides how the stop and target
 * fields are read. Fixed min, max and default bounds sit beside them, but nothing here checks that
 * the values stay within them.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {
    public String order_id;                                 //订单id

    /**
     * Only the two codes in the comment are described; any other value has no meaning stated here.
     */
    public int trade_type;                                  //2为多单（买涨），1为空单（买跌）
    public String pro_code;                                 //goods.pro_code            商品代号
    public String pro_name;
    public String product_code;                             //订单的期货合约  抓取用到的
    public String product_name;                              //商品名字
    public double pro_loss;                                 //当前盈亏   浮动盈亏   持仓盈亏
    public int amount;                                      //手数
    public double build_price;                              //建仓价格
    public double liqui_price;                              //平仓价格
    public double new_price;                                //最新价格
    public double profitAndLoss;                            //平仓盈亏
    public String product_img;                              //商品图片excel
    public int multiple;
    /**
     * Per the comment, the server sends this in cents, so a raw value of 12345 corresponds to
     * 123.45 in the main unit.
     */
    public double k_amount;                                 //保证金(服务端单位为分)
    /**
     * Read according to liqui_type: points when it is 1, a price when it is 2; for 3 the money
     * fields below carry the amounts instead.
     */
    public int stop_loss;                                   //止损点数 type为1， 止损价格 type为2
    public int target_profit;                               //止盈点数 type为1， 止盈价格 type为2
    public double stop_loss_money;                          //止损金额 type为3
    public double target_profit_money;                      //止盈金额 type为3
    public int liqui_type;                                  //货币类型  1点数，2是价格，3是金额
    /**
     * A String in the commented pattern, unlike the long build_time of FollowOrderBean.
     */
    public String build_time;                               //订单建仓时间      yyyy-MM-dd HH:mm",
    public String liqui_time;
    public double price;
    public double unit_price;

    /**
     * Ids of a followed order and its user, kept as strings next to this order's own ids.
     */
    public String follow_order_id;
    public String follow_user_id;


    /**
     * These are bounds and defaults for stop and target points; nothing here checks that each
     * default lies between its min and max.
     */
    public int min_stop_loss;                                 //最小止损点数
    public int max_stop_loss;                               //最大止损点数
    public int min_target_profit;                             //最小止盈点数
    public int max_target_profit;                            //最大止盈点数
    public int default_stop_loss;                            //默认止损点数
    public int default_target_profit;


    /**
     * A second set of stop and target bounds with "ticket" in their names, separate from the plain
     * bounds above.
     */
    public int min_ticket_stop_loss;
    public int max_ticket_stop_loss;
    public int min_ticket_target_profit;
    public int max_ticket_target_profit;

    public String ticket_id;                                //使用抵扣券的id
    /**
     * An int flag rather than a boolean, paired with ticket_id above.
     */
    public int use_ticket;                                  //是否使用了抵扣券
    public int isFirst;                                     //是否为第一项


    public String user_id;                                  //改到外面了 由user.user_id
    public String retail_id;

    public String goods_id;
    public double trade_fee;
    /**
     * The only boolean field here; it defaults to false until set.
     */
    public boolean isExpand;

}
