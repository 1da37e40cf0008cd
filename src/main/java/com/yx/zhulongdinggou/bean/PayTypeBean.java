/*
 * One payment channel: title, codes, icon, tag, a verification flag, a default flag and a list of
 * preset RechargeAmounts.
 */
package com.yx.zhulongdinggou.bean;

import java.util.List;

public class PayTypeBean {
    public String title;
    public int code;
    public int type;
    public String icon;
    public String tag;
    public int need_verification;                            //通道需要验证0否 1是
    public int isDefault;
    public List<RechargeAmounts> rechargeAmounts;

    /**
     * Non-static inner class, so creating one with new needs a PayTypeBean instance; its amount is
     * an int and its isDefault is an int flag.
     */
    public class RechargeAmounts {
        /*"id": "6",
                    "amount": 600,
                    "tips": "限时1天",
                    "activity": 1,
                    "isDefault": 1*/
        public String id;
        public int amount;
        public String tips;
        public int activity;
        public int isDefault;
    }
}
