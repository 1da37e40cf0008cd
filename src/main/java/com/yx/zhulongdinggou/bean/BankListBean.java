package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

/**
 * Serializable entry of a bank list; every field is a String, including id.
 */
public class BankListBean implements Serializable {
    /**
     * bank : ABC
     * id : 1
     * name : 中国农业银行
     */

    public String bank;
    public String id;
    public String name;
}
