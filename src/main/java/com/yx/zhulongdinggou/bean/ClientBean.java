package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

/**
 * Serializable pair of an int client id and a string key, both set by its only constructor.
 */
public class ClientBean implements Serializable {
    public ClientBean(int clientId, String key) {
        this.client_id = clientId;
        this.sign_key = key;
    }

    public int client_id;                           //客户端id
    public String sign_key;                         //大秘钥
}
