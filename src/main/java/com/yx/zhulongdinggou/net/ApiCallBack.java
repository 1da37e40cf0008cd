package com.yx.zhulongdinggou.net;

/**
 * description : 请求响应 callBack
 */
public interface ApiCallBack<T> {
    /**
     * Called with the parsed response; T may be an ApiResponse wrapper or a raw type, depending on
     * the endpoint.
     */
    void onSuccess(T data);

    /**
     * code and msg describe the failure; which values appear is decided by the caller's
     * implementation.
     */
    void onFailure(String code, String msg);
}
