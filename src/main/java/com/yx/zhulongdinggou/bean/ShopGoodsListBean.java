/*
 * Serializable shop goods entry: id, name, two image paths, and freight and price as doubles.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class ShopGoodsListBean implements Serializable {

    /**
     * goods_id : 1
     * goods_img : threend/shop_goods/20220515/aSmnO6c0i1gs.jpeg
     * freight_amount : 0
     * price : 23
     */

    public String goods_id;
    public String name;
    public String goods_img;
    public String goods_content_img;
    /**
     * A double, so a freight of 0 as in the sample reads as 0.0.
     */
    public double freight_amount;
    public double price;


}
