/*
 * Read-only article card parsed from JSON: title, summary and picture for the list row, plus the
 * address opened on click.
 */
package com.yx.zhulongdinggou.bean;

/**
 * 投资学堂的一篇文章，点击打开 link。
 */
public class InvestSchoolItemBean {
    private String title;  //标题
    private String desc;  //摘要
    private String img;  //配图
    private String link;  //文章地址

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
