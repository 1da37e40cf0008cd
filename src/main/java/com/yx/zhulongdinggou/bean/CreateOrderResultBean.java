package com.yx.zhulongdinggou.bean;

/**
 * Holds the result of creating an order. Four private fields sit behind getters and setters, while
 * integral is public and read directly. Unlike many beans here, it is not Serializable.
 */
public class CreateOrderResultBean {
    private int level;                                      //data.level':2,数组中
    /**
     * Stored as a double, such as the 0.98 in the trailing sample; nothing here applies it to
     * build_price.
     */
    private double level_discount;                          //data.level_discount':0.98,
    private double build_price;                             //data.build_price':100000,
    /**
     * Kept as a String because the sample id mixes letters and digits.
     */
    private String order_id;                                //data.order_id':'HW202110271041102570111653',

    /**
     * Public and without accessors, so it is set and read directly, unlike the four private fields
     * above.
     */
    public int integral;                                    //下单增加的积分 data.integral

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getLevel_discount() {
        return level_discount;
    }

    public void setLevel_discount(double level_discount) {
        this.level_discount = level_discount;
    }

    public double getBuild_price() {
        return build_price;
    }

    public void setBuild_price(double build_price) {
        this.build_price = build_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
