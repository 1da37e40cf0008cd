/*
 * Holds one goods item's settings as public fields, with no logic of its own; it is Serializable
 * and is reached from GoodsAllBean.getGoodsItemBean by list index. The profit and stop-loss limits
 * are ints, the price, ratio, weight and fee figures are doubles, and product_price is a String.
 */
package com.zc.mychart.model;

import java.io.Serializable;

public class GoodsItemBean implements Serializable {
    public String retail_id;
    public String product_code;
    public String product_img;
    public String product_content_img;
    public String goods_id;
    public String pro_name;
    public int max_target_profit;
    public int max_stop_loss;
    public int min_target_profit;
    public int min_stop_loss;
    public int max_ticket_target_profit;
    public int max_ticket_stop_loss;
    public int min_ticket_target_profit;
    public int min_ticket_stop_loss;
    public int default_target_profit;
    public int default_stop_loss;
    public int isEnjoy;
    public double unit_price;
    public double loss_ratio;
    public String unit;
    public double k_amount;
    public double trade_fee;
    public double premium_ratio;
    public double technology_ratio;
    public double material_ratio;
    public double taxes_ratio;
    public double weight;
    public String product_price;
}
