package com.yx.zhulongdinggou.bean;

/**
 * 注释: 首页重要消息
 */
public class ImportDialogBean {

    /**
     * id : 7629
     * title : 全球最纯正全息投影黄色风暴来袭，全球最纯正全息投影黄色风暴来袭全球
     * content : 很简单的
     * noticeType : 3       通知类型：1验收申请，2 验收通过，3重要通知
     */

    public String id;
    /**
     * The sample title is long text, and nothing here limits its length.
     */
    public String title;
    public String content;
    /**
     * Per the doc comment, 1 is an acceptance request, 2 means accepted and 3 is an important
     * notice; 0 means absent.
     */
    public int noticeType;
    public String details;

}
