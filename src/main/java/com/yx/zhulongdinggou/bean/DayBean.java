/*
 * Serializable holder of four string forms describing one day.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class DayBean implements Serializable {
    public String fullDay;
    public String shortDay;
    public String day_desc;
    public String dayNumber;

}
