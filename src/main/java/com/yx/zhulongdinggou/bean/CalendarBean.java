/*
 * Serializable holder for one calendar entry, with its country, title, time, values, importance
 * and ids kept as public fields and no logic.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class CalendarBean implements Serializable {
    public String country;                          //国旗得名字
    public String cateId;                           //消息id
    public String title;                            //标题
    public String pub_time;                         //时间
    public String unit;
    /**
     * actual, consensus, previous and revised are strings, so any numeric comparison needs parsing
     * by the caller first.
     */
    public String actual;
    public String consensus;
    public String previous;
    public String revised;
    /**
     * star is an int count, and starImg is a separate string; neither is derived from the other
     * here.
     */
    public int star;                                //重要度 (几颗星)
    public String starImg;                          //图片
    public int affect;
    public int isImportant;                         //是否为重点
    public int isFirst;                             //是否为第一项;
    public int country_count;                       //国家数
    public String statusName;
    public String flag_url;                           //国旗图片
    public String time_period;
    public String data_id;
    public String detailId;
    public String indicator_name;

}
