/*
 * Three string fields for a contract notice: contract, receive time and cn.
 */
package com.yx.zhulongdinggou.bean;

//app到账的通知
public class TurnCardBean {
    public String contract;
    public String receiveTime;
    public String cn;                          //转出合约
}
