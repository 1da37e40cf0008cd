/*
 * Serializable request with two boolean flags that default to false and two strings that default
 * to empty.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class FollowOrderRequestBean implements Serializable {

    public boolean openTime;
    public boolean follow;

    //全部传空
    public String contract = "";
    public String level = "";

}
