/*
 * Groups OrderInfoBean children under one product code, with a display name, a latest price, and a
 * rise given both as a number and as percent text. The constructor sets rise to 0 and risePercent
 * to "0.0%", so both read as zero until set. proName stays null and latestPrice stays 0.0 until
 * their setters run.
 */
package com.yx.zhulongdinggou.bean;

import java.util.List;

public class OrderInfoGroupBean {
    private String pro_code;
    private String proName;
    private List<OrderInfoBean> child;
    private double rise;
    private String risePercent;
    private double latestPrice;

    /**
     * The child list is stored by reference, so later changes to it show up through getChild.
     */
    public OrderInfoGroupBean(String goods, List<OrderInfoBean> child) {
        this.pro_code = goods;
        this.child = child;
        rise = 0;
        risePercent = "0.0%";
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProCode() {
        return pro_code;
    }

    /**
     * Writes the same pro_code field that the constructor sets.
     */
    public void setProCode(String goods) {
        this.pro_code = goods;
    }

    public double getRise() {
        return rise;
    }

    public double getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(double latestPrice) {
        this.latestPrice = latestPrice;
    }

    /**
     * Does not update risePercent; callers must keep the number and the text in step.
     */
    public void setRise(double rise) {
        this.rise = rise;
    }

    public String getRisePercent() {
        return risePercent;
    }

    public void setRisePercent(String risePercent) {
        this.risePercent = risePercent;
    }

    public List<OrderInfoBean> getChild() {
        return child;
    }

    public void setChild(List<OrderInfoBean> child) {
        this.child = child;
    }
}
