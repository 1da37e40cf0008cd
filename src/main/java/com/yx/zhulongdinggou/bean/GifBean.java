package com.yx.zhulongdinggou.bean;

/**
 * type is a String, so any comparison with a number must be done on text.
 */
public class GifBean {
    /**
     * link : xxxx
     * img : zhulong/config/20201030/wxz.png
     * type : 1
     */

    public String link;
    public String img;
    public String type;
}
