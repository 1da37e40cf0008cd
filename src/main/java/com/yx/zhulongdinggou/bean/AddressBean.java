/*
 * Serializable holder of one address record; is_default is an int rather than a boolean, so
 * callers test it against a number.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    public String address;
    public String code;
    public String id;
    public int is_default;
    public String mobile;
    public String name;
    public String region;


}
