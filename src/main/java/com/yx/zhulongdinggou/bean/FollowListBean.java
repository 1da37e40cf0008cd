/*
 * Serializable follow-list entry; is_follow starts as true unless incoming data overwrites it.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class FollowListBean implements Serializable {
    public String user_id;
    public String header_img;
    public String nickname;
    public String win_lv;

    public boolean is_follow = true;
}
