/*
 * Centered, cancelable dialog listing the cost items of a product. setGoodsMoney passes the
 * group's latest price, a fixed 1, the item bean, null and five MoneyTextViews to
 * GoodsUtils.setGoodsMoneyCalculate, which fills them in. The confirm button closes the dialog
 * when it is cancelable.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.utils.GoodsUtils;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;

/**
 * 商品费用明细
 */
public class GoodCostDialog extends MyDialog implements View.OnClickListener {
    private View rootView;
    private DialogListener mListener;
    private TextView tv_confirm, tv_goods_money;

    private MoneyTextView mtv_material_support, mtv_premium, mtv_loss, mtv_technology, mtv_taxes,mtv_total_money;

    public GoodCostDialog(Context context) {
        this(context, true, Gravity.CENTER);
    }

    public GoodCostDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_cost, null);
        setContentView(rootView);

        tv_confirm = rootView.findViewById(R.id.tv_confirm);
        // Dialog.findViewById searches the window content set above, so these lookups find the
        // same views as rootView.findViewById would.
        mtv_material_support = findViewById(R.id.mtv_material_support);
        mtv_premium = findViewById(R.id.mtv_premium);
        mtv_loss = findViewById(R.id.mtv_loss);
        mtv_technology = findViewById(R.id.mtv_technology);
        mtv_taxes = findViewById(R.id.mtv_taxes);

        tv_confirm.setOnClickListener(this);
    }

    public void setGoodsMoney(GoodsAllBean mGroupBean, GoodsItemBean mProInfoItemBean) {
        // mGroupBean must not be null, since its field is read directly.
        GoodsUtils.setGoodsMoneyCalculate(mGroupBean.latest_price, 1,
                mProInfoItemBean, null, mtv_material_support, mtv_premium, mtv_loss,
                mtv_technology, mtv_taxes);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The one-argument constructor passes true, so confirm closes dialogs built that
                // way.
                if (isCancelAble)
                    dismiss();
                break;
        }
    }

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }
}
