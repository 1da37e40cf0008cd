/*
 * Keeps a private content text and two int money values behind plain getters and setters that do
 * no checks.
 */
package com.yx.zhulongdinggou.bean;

//提现的提示 和最大提现金额
public class TakeMoneyTipsBean {
    private String content;
    /**
     * No setter checks money against max_money, so callers must compare the two themselves.
     */
    private int max_money;
    private int money;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMax_money() {
        return max_money;
    }

    public void setMax_money(int max_money) {
        this.max_money = max_money;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
