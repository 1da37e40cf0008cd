/*
 * Read-only retail voucher: face value in yuan plus issue and expiry times, all kept as the
 * server's text.
 */
package com.yx.zhulongdinggou.bean;

/**
 * user/retail_ticket 的一张零售券。
 */
public class RetailTicketBean {
    private String sum;  //面额（元）
    private String add_date;  //发放时间
    private String end_date;  //到期时间

    public String getSum() {
        return sum;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
