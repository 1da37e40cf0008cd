/*
 * One retail order as parsed from JSON; count and status are ints, while every money value and the
 * image stay text.
 */
package com.yx.zhulongdinggou.bean;

/**
 * order/retail_order 的一条零售订单。
 */
public class RetailOrderBean {
    private String order_id;  //订单编号
    /**
     * Gson leaves a missing count at 0.
     */
    private int amount;  //件数
    private String name;  //商品名称
    private String price;  //单价
    private String money_sum;  //实付金额
    private String goods_img;  //商品图片
    /**
     * Only 1, 2, 3 and 9 are listed; any other code has no meaning defined here and needs its own
     * branch in display code.
     */
    private int status;  //1 待发货 2 待收货 3 已完成 9 失败

    public String getOrder_id() {
        return order_id;
    }

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMoney_sum() {
        return money_sum;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public int getStatus() {
        return status;
    }
}
