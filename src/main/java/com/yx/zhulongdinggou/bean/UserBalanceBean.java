/*
 * Two double balances; the samples use exponent notation, which standard double parsing accepts.
 */
package com.yx.zhulongdinggou.bean;

public class UserBalanceBean{


    /**
     * available_balance : 2.474158618e+07
     * can_withdraw_balance : 1.522583972e+07
     */

    public double available_balance;
    public double can_withdraw_balance;
}
