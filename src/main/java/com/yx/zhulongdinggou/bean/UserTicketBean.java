/*
 * Serializable pairing of a goods id string with an int ticket count.
 */
package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

public class UserTicketBean implements Serializable {

    /**
     * goods_id : AU
     * count : 3
     */

    public String goods_id;                 //合约
    public int count;                       //抵扣券数量
}
