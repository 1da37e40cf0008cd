/*
 * Serializable price sample held as strings, with open, high, low, close and now defaulting to "0"
 * and time left null.
 */
package com.zc.mychart.model;

import java.io.Serializable;

public class KLineItemBean implements Serializable {
    public String open="0";
    public String high="0";
    public String low="0";
    public String close="0";
    public String now="0";
    public String time;
}
