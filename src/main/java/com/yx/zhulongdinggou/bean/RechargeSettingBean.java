/*
 * Recharge configuration: a help text, an ActivityLink with title and link, and a list of
 * PayTypeBean channels.
 */
package com.yx.zhulongdinggou.bean;

import java.util.List;

public class RechargeSettingBean {

    /**
     * rechargeConfigs : [{}]
     * helpExplain : 充值帮助页文案
     * activityLink : {"title":"100%秒到账","link":"www.baidu.com"}
     */

    public String helpExplain;
    public ActivityLink activityLink;
    public List<PayTypeBean> rechargeConfigs;

    /**
     * Non-static inner class like PayTypeBean.RechargeAmounts, so new requires an enclosing
     * instance.
     */
    public class ActivityLink {
        /**
         * title : 100%秒到账
         * link : www.baidu.com
         */

        public String title;
        public String link;
    }
}
