/*
 * Serializable message record with its id, timing, type, status, content and error count as public
 * fields.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class FreshListBean implements Serializable {

    /**
     * id : 696
     * send_time : 0
     * send_type : 0
     * status : 0
     * content : 返利提醒：您有一笔132.48元的返利待领取，去实盘交易->订单交易->邀请返利中领取
     * amount : 0.025
     * add_time : 1675611893
     * error_num : 0
     */

    public String id;
    public String user_id;
    public long send_time;
    public int send_type;
    public int status;
    public String content;
    /**
     * A String even though the sample value is 0.025, so arithmetic on it needs parsing first.
     */
    public String amount;
    public long add_time;
    public int error_num;
}
