/*
 * Generic envelope that Gson fills for every relative-path reply; data keeps its type only when
 * parsed through a TypeToken, and parsing with the raw class turns it into a generic map or list.
 */
package com.yx.zhulongdinggou.net;

/**
 * Envelope of every relative-path reply: {"code": "0", "msg": "...", "data": ...}. code "0" is
 * success; any other code is a failure described by msg ("-400" = token expired). Parsed by Gson
 * with the payload type kept through a TypeToken.
 */
public class ApiResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
