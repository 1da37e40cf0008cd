package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

//门户新闻job和系统通知   （系统通知用链接）
public class NewsNoticeBean implements Serializable {
    /**
     * url : xxxxxxxxxxxxx
     * title : 认证已通过
     */

    public String url;
    public String title;             //标题
}
