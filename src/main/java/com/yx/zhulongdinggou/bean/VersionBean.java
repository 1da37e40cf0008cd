/*
 * Latest-release info parsed from JSON; the version text can be compared with the versionName from
 * Utils.getVersion, and any is_update other than 1 counts as optional.
 */
package com.yx.zhulongdinggou.bean;

/**
 * 最新版本信息（index/home 的 version，index/version）。
 */
public class VersionBean {
    private String url;  //安装包地址
    private String version;  //版本号，如 "1.2.0"
    private String content;  //更新说明
    private int is_update;  //1 强制更新

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public int getIs_update() {
        return is_update;
    }
}
