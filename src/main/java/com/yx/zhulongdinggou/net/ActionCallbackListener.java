/*
 * Generic result callback that delivers either a typed payload or an error event and message.
 */
package com.yx.zhulongdinggou.net;

public interface ActionCallbackListener<T> {
    // 请求成功
    void onSuccess(T data);

    // 请求失败
    void onFailure(String errorEvent, String message);
}
