/*
 * Serializable profile and statistics for one followed trader, ending with a per-product list of
 * FollowTradeInfo entries.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;
import java.util.List;

public class FollowGreatPeopleInfo implements Serializable {


    public String userId;
    public String header_img;
    public String nickname;
    public int level;
    public int follow_me_count;
    public int follow_order_count;
    public int win_count;
    public double win_money;
    public double win_lv;
    public double trade_deposit_sum;
    public int order_count;
    public int me_follow_count;
    public boolean is_user_follow;
    public double me_pro_loss_lv;
    public double pro_loss_sum;
    /**
     * FollowTradeInfo is also Serializable, so this list serializes with the bean as long as the
     * List implementation does too.
     */
    public List<FollowTradeInfo> pro_list;
}
