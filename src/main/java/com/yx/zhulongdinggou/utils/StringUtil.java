/*
 * Whitespace counts as content, so " " is not empty.
 */
package com.yx.zhulongdinggou.utils;

public class StringUtil {

    /**
     * null 或 "" 为空。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
