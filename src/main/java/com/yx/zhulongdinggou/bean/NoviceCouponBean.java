package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

/**
 * The stop and profit bounds are Strings, as in the sample "5.0", so parse them before comparing.
 */
public class NoviceCouponBean implements Serializable {

    /**
     * couponId : Da746f06f9f11ec972a400163335e0010
     * code : Da746f
     * name : 新手体验券
     * couponMinStopPoint : 5.0
     * couponMaxStopPoint : 45.0
     * couponMinProfitPoint : 5.0
     * couponMaxProfitPoint : 45.0
     * contractCode : IF2211
     * useProductId : MIF2211
     */

    public String couponId;
    public String code;
    public String name;
    public String couponMinStopPoint;
    public String couponMaxStopPoint;
    public String couponMinProfitPoint;
    public String couponMaxProfitPoint;
    public String contractCode;
    public String useProductId;
}
