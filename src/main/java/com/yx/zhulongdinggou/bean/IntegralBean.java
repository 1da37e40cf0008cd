/*
 * Single integral record, with its amount kept as a string and a long add time.
 */
package com.yx.zhulongdinggou.bean;

public class IntegralBean {
    public String integral_num;
    public String remark;
    public int type;                    //类型
    public int app_id;
    public int user_id;
    public long add_time;
}
