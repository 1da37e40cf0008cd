package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

/**
 * 注释: 跟随
 */
public class FollowUserBean implements Serializable {

    /**
     * userId : 3 id
     * type : 1   0为取消关注 1为关注
     */

    public String userId;
    /**
     * Per the doc comment, 0 means unfollow and 1 means follow; 0 is also the default when the
     * field is absent.
     */
    public int type;
}
