/*
 * Holds a status, a boxed Integer integral that can be null, and start and end times kept as
 * strings.
 */
package com.yx.zhulongdinggou.bean;

public class RedBagBean {
    /**
     * status : 1
     * integral : 10
     * endTime : 2018-12-20 17:10:00
     * startTime : 2018-11-22 17:10:00
     */

    public int status;
    public Integer integral;
    public String endTime;
    public String startTime;
}
