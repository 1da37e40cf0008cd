/*
 * Builds a take-delivery request for an open position: it shows the position's goods with a cost
 * breakdown, gets a delivery address, and submits both. onCreate reads the order from the intent,
 * draws the goods and costs at once, and then requests the address list so the default address can
 * be preselected. The user can also pick an address in AddressListActivity, which comes back
 * through onActivityResult. Both paths store the address in mAddressBean and redraw through
 * setAddress. Submitting needs an address with an id; on success it refreshes account data and
 * opens the main screen's order tab.
 */
package com.yx.zhulongdinggou.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.bean.CreateShopProductBean;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.GoodsUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.MoneyTextView;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;
import com.zc.mychart.utils.FormatUtil;

import java.util.List;

/**
 * 提取实物: takes the goods of an open position (extra "order_info_model") to an address. The cost
 * breakdown is computed from the product's latest price for the position's whole amount.
 */
public class AddGoodsOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_goods;
    private TextView tv_goods_name;
    private TextView tv_number;
    private MoneyTextView mtv_material;
    private MoneyTextView mtv_material_support;
    private MoneyTextView mtv_premium;
    private MoneyTextView mtv_loss;
    private MoneyTextView mtv_technology;
    private MoneyTextView mtv_taxes;
    private MoneyTextView mtv_total_money;
    private Button btn_submit;

    //地址
    private RelativeLayout rl_address;
    private TextView tv_add_address;
    private LinearLayout ll_address_info;
    private TextView tv_user_info;
    private TextView tv_user_address;

    private OrderInfoBean mOrderBean;
    /**
     * The chosen delivery address, null until a default is found or the user picks one; toSubmit
     * refuses to send while it is null or has no id.
     */
    private AddressBean mAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderBean = (OrderInfoBean) getIntent().getSerializableExtra(RouteUtil.BUNDLE_ORDER_MODEL);
        // showGoods runs only here, so the costs use the price at the moment the screen opens and
        // do not follow later price changes.
        showGoods();
        // The address request is asynchronous; until it answers, mAddressBean stays null and a
        // submit tap shows the choose-address toast.
        getAddressList();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_add_goods_order;
    }

    @Override
    protected void findViews() {
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        ll_address_info = (LinearLayout) findViewById(R.id.ll_address_info);
        tv_add_address = (TextView) findViewById(R.id.tv_add_address);
        tv_user_info = (TextView) findViewById(R.id.tv_user_info);
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);

        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_number = (TextView) findViewById(R.id.tv_number);
        mtv_material = (MoneyTextView) findViewById(R.id.mtv_material);
        mtv_material_support = (MoneyTextView) findViewById(R.id.mtv_material_support);
        mtv_premium = (MoneyTextView) findViewById(R.id.mtv_premium);
        mtv_loss = (MoneyTextView) findViewById(R.id.mtv_loss);
        mtv_technology = (MoneyTextView) findViewById(R.id.mtv_technology);
        mtv_taxes = (MoneyTextView) findViewById(R.id.mtv_taxes);
        mtv_total_money = (MoneyTextView) findViewById(R.id.mtv_total_money);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void setListeners() {
        rl_address.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address://选择地址
                // Opened for a result; the picked address comes back to onActivityResult under
                // REQUEST_ADDRESS_LIST.
                RouteUtil.toAddressListActivity(this, RouteUtil.REQUEST_ADDRESS_LIST);
                break;
            case R.id.btn_submit://提交提货
                toSubmit();
                break;
        }
    }

    /**
     * Goods of the position and its costs. The goods item is the one of the order's goods_id in
     * the product's goods list; the price is the product's live latest_price.
     */
    private void showGoods() {
        GlideUtils.showImageOptions(mContext, mOrderBean.product_img, iv_goods);
        tv_goods_name.setText(mOrderBean.product_name);
        tv_number.setText("x" + mOrderBean.amount);

        // allGoodMap is the application's goods map keyed by pro_code; the group it returns
        // supplies both the goods list and the latest price used below.
        GoodsAllBean groupBean = myApplication.allGoodMap.get(mOrderBean.pro_code);
        GoodsItemBean itemBean = null;
        // Linear scan for the position's goods_id: the first match wins, and itemBean stays null
        // if nothing matches.
        for (GoodsItemBean bean : groupBean.goods_list) {
            if (bean.goods_id.equals(mOrderBean.goods_id)) {
                itemBean = bean;
                break;
            }
        }
        // setGoodsMoneyCalculate fills the six cost views from the price, the whole position
        // amount and the goods item, and returns the total, which is shown through formatDouble2.
        double total = GoodsUtils.setGoodsMoneyCalculate(groupBean.latest_price, mOrderBean.amount, itemBean,
                mtv_material, mtv_material_support, mtv_premium, mtv_loss, mtv_technology, mtv_taxes);
        mtv_total_money.setText(FormatUtil.formatDouble2(total));
    }

    private void toSubmit() {
        // An address without an id counts as no address, because address_id is what the request
        // carries.
        if (mAddressBean == null || TextUtils.isEmpty(mAddressBean.id)) {
            ToastUtil.showToast(mContext, "请选择提货地址");
            return;
        }
        // The whole position is taken; no coupon is offered on this screen.
        CreateShopProductBean bean = new CreateShopProductBean();
        bean.amount = mOrderBean.amount;
        bean.address_id = mAddressBean.id;
        bean.order_id = mOrderBean.order_id;
        bean.couponId = "";

        loading();
        mAppAction.createProduct(bean, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "提货申请已提交");
                // The position is gone once its goods are taken, so balances and holdings reload.
                myApplication.updateUserDetail();
                myApplication.getNoManualOrderList();
                // Goes to the main screen's order tab instead of returning to the caller.
                RouteUtil.toMainActivity(AddGoodsOrderActivity.this, MainActivity.TAB_ORDER);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Preselects the default address, like HomeAddGoodsOrderActivity.
     */
    private void getAddressList() {
        mAppAction.getAddressList(new ActionCallbackListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> data) {
                // Only the first default address is taken, and only if nothing is set yet, so an
                // address the user already picked from the list screen before this reply arrived
                // is kept.
                for (AddressBean addressBean : data) {
                    if (mAddressBean == null && addressBean.is_default == 1) {
                        mAddressBean = addressBean;
                    }
                }
                // Called even when no default was found, so the add-address prompt shows in place
                // of the info block.
                setAddress();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // setAddress is not called on failure, so the address views keep whatever state
                // they had.
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void setAddress() {
        // Switches between the add-address prompt and the info block; region and detail address
        // are joined with no separator.
        if (mAddressBean != null) {
            tv_add_address.setVisibility(View.GONE);
            ll_address_info.setVisibility(View.VISIBLE);
            tv_user_info.setText(mAddressBean.name + " " + mAddressBean.mobile);
            tv_user_address.setText(mAddressBean.region + mAddressBean.address);
        } else {
            tv_add_address.setVisibility(View.VISIBLE);
            ll_address_info.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the list returns RESULT_CANCELED with no data, so the current address is
        // kept; a row tap returns RESULT_OK with the bean under BUNDLE_ADDRESS.
        if (resultCode == Activity.RESULT_OK && requestCode == RouteUtil.REQUEST_ADDRESS_LIST && data != null) {
            mAddressBean = (AddressBean) data.getSerializableExtra(RouteUtil.BUNDLE_ADDRESS);
            setAddress();
        }
    }
}
