/*
 * Serializable holder of name, certificate number and request id strings.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

//用户证件的数据
public class UserIdCardBean implements Serializable {

    public String name;
    public String cert_no;
    public String request_id;

}
