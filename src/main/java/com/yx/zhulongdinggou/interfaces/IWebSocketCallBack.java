/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.yx.zhulongdinggou.interfaces;

public interface IWebSocketCallBack {
}
