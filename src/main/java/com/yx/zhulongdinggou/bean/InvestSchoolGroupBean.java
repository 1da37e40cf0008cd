/*
 * One titled group of articles; if the reply leaves out item, Gson leaves the list null, since
 * nothing here defaults it.
 */
package com.yx.zhulongdinggou.bean;

import java.util.List;

/**
 * index/new_user_ask 的一个分组（对应一个标签页）。
 */
public class InvestSchoolGroupBean {
    private String title;  //分组名
    private List<InvestSchoolItemBean> item;  //分组下的文章

    public String getTitle() {
        return title;
    }

    public List<InvestSchoolItemBean> getItem() {
        return item;
    }
}
