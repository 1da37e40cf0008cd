/*
 * Serializable bundle of nine public strings, including nonce, faceId, appId and nonceSign.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class TxLiveTokenBean implements Serializable {
    public String license;
    public String orderNo;
    public String nonce;
    public String faceId;
    public String version;
    public String name;
    public String appId;
    public String nonceSign;
    public String userId;
}
