/*
 * Read-only exchange offer parsed from JSON; need_integral arrives as digit text, so it must be
 * parsed before any comparison with a points balance.
 */
package com.yx.zhulongdinggou.bean;

/**
 * user/integral_ticket_list 中可用积分兑换的券。
 */
public class IntegralTicketBean {
    private String id;  //兑换时提交的 id
    private String name;  //券名称
    private String otherDesc;  //描述，如 "白银-1000"
    private String need_integral;  //所需积分（数字文本）

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public String getNeed_integral() {
        return need_integral;
    }
}
