package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

/**
 * Serializable holder for a shop order request: address, amount and goods ids, plus order and
 * coupon ids.
 */
public class CreateShopProductBean implements Serializable {

    /**
     * address_id : 0
     * amount : 1
     * goods_id : 1
     */

    public String address_id;
    public int amount;
    public String goods_id;

    public String order_id;
    public String couponId;
}
