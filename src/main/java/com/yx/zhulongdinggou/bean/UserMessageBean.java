/*
 * Serializable user message with an id, content, a long add time, an int send_type and a link.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class UserMessageBean implements Serializable {


    /**
     * msg_id : 7505
     * content : 你参与的跟投合约HW202202251212541014866735已经结束，但由于结束价格异常，还未计算结算，我们维护人员会尽快处理！
     * add_time : 1645762374
     * send_type : 2
     */

    public String msg_id;
    public String content;
    public long add_time;
    public int send_type;       //消息类型：1系统返利公告消息，每人都一致，有数量限制，2系统公告消息，每人都一致，无数量限制，3个人公告消息,4个人消息,5跟投消息 6 kyc消息,7 文化消息(跳转到商城)
    /**
     * Stands apart from send_type; nothing here requires a link for any type, so it may be null.
     */
    public String link;

}
