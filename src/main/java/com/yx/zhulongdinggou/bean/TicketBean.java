/*
 * One voucher with its state code, face value, dates and the goods it applies to; apart from the
 * public coupon_name, every field is read through a getter only.
 */
package com.yx.zhulongdinggou.bean;

import java.util.List;

/**
 * user/user_ticket 的一张代金券。coupon_name 是公开字段，其余用 getter。
 */
public class TicketBean {
    private String type;  //"1" 可用 "2" 已使用 "3" 已过期
    /**
     * Null when the reply has no goods list; to match an item, compare its goods_id against these
     * entries as text.
     */
    private List<String> goods_id;  //可用于的商品 goods_id
    private String add_date;  //发放时间
    private String end_date;  //到期时间
    private String sum;  //面额

    public String coupon_name;  //券名称，如 "白银代金券|800元"

    public String getType() {
        return type;
    }

    public List<String> getGoods_id() {
        return goods_id;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getSum() {
        return sum;
    }
}
