/*
 * Holds an image and a link as two public string fields, with no behavior.
 */
package com.yx.zhulongdinggou.bean;

public class ActivityBean {
    public String img;
    public String link;
}
