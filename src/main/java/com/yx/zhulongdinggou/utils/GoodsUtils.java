/*
 * Computes an order's cost breakdown for a goods item, shows each part in the given MoneyTextViews
 * and returns the grand total including taxes. Arithmetic goes through ArithUtil and display text
 * through FormatUtil.formatDouble2; the returned total is not displayed here.
 */
package com.yx.zhulongdinggou.utils;

import com.yx.zhulongdinggou.view.MoneyTextView;
import com.zc.mychart.model.GoodsItemBean;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

public class GoodsUtils {


    public static double setGoodsMoneyCalculate(double last_price, int amount, GoodsItemBean goodsItemBean,
                                                MoneyTextView mtv_material, MoneyTextView mtv_material_support,
                                                MoneyTextView mtv_premium, MoneyTextView mtv_loss,
                                                MoneyTextView mtv_technology, MoneyTextView mtv_taxes) {
        // Material is last_price × weight × amount; premium multiplies that material figure by
        // premium_ratio and amount, so last_price 400, weight 2, amount 3 and premium_ratio 0.01
        // give material 2400 and premium 72.
        double material = ArithUtil.mul(ArithUtil.mul(last_price, goodsItemBean.weight), amount);
        // product_price is a string parsed three times; a non-numeric value throws
        // NumberFormatException, and a null one throws, before any view is updated.
        double material_support = ArithUtil.mul(ArithUtil.mul(Double.parseDouble(goodsItemBean.product_price), goodsItemBean.material_ratio), amount);
        double premium = ArithUtil.mul(ArithUtil.mul(material , goodsItemBean.premium_ratio),  amount);
        double loss = ArithUtil.mul(ArithUtil.mul(Double.parseDouble(goodsItemBean.product_price), goodsItemBean.loss_ratio), amount);
        double technology = ArithUtil.mul(ArithUtil.mul(Double.parseDouble(goodsItemBean.product_price), goodsItemBean.technology_ratio), amount);
        double total = ArithUtil.add(ArithUtil.add(ArithUtil.add(ArithUtil.add(material, material_support), premium), loss), technology);
        // Taxes apply to the sum of all five parts and are then added: a subtotal of 1000 with
        // taxes_ratio 0.06 gives taxes 60 and a returned total of 1060.
        double taxes = ArithUtil.mul(total, goodsItemBean.taxes_ratio);
        total = ArithUtil.add(total, taxes);

        // Only the material view may be null; the other five views are dereferenced
        // unconditionally.
        if (mtv_material != null) {
            mtv_material.setText(FormatUtil.formatDouble2(material));
        }
        mtv_material_support.setText(FormatUtil.formatDouble2(material_support));
        mtv_premium.setText(FormatUtil.formatDouble2(premium));
        mtv_loss.setText(FormatUtil.formatDouble2(loss));
        mtv_technology.setText(FormatUtil.formatDouble2(technology));
        mtv_taxes.setText(FormatUtil.formatDouble2(taxes));

        return total;
    }
}
