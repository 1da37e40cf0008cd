/*
 * Serializable product record holding a list of its goods items. Two instances count as equal when
 * their latest_price values are equal, whatever the other fields hold.
 */
package com.zc.mychart.model;

import android.util.Log;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class GoodsAllBean implements Serializable {
    public String pro_code;
    public String pro_name;
    public String unit;
    public String unit_cn;
    public double price_beginning;
    public double price_end_lastday;
    public double high_price;
    public int multiple;
    public String update_time;
    public List<GoodsItemBean> goods_list;
    public int during_type;
    public double latest_price;
    public double lowwest_price;

    @Override
    public String toString() {
        return "最新价格" + latest_price;
    }

    /**
     * Indexes into goods_list and throws when the list is null or id is out of range.
     */
    public GoodsItemBean getGoodsItemBean(int id) {
        return goods_list.get(id);
    }

    @Override
    public boolean equals(Object obj) {
        Log.d("beanlog", "进入equals方法");
        if (obj == null) {
            return false;
        }
        if (obj instanceof GoodsAllBean) {
            GoodsAllBean product = (GoodsAllBean) obj;
            Log.d("beanlog", latest_price + "equals: " + product.latest_price);
            // Compares with ==, so equality is exact on the double values; hashCode hashes the
            // same single field, so equal beans share a hash. Each equals call also writes debug
            // log lines.
            return latest_price == product.latest_price;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(latest_price);
    }
}
