/*
 * Serializable pair of image and url strings.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class ImageItemBean implements Serializable {

    /**
     * img : efwef
     * url : eawfwef
     */

    public String img;
    public String url;
}
