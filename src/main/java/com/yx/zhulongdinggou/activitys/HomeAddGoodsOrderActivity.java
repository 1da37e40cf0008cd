/*
 * Builds a retail order for the one goods item passed in the intent: it shows the item, lets the
 * user set a quantity, fetches a coupon and the address list, then submits the order. Item,
 * quantity, coupon and address live in fields. setNumber recomputes the total whenever the
 * quantity or coupon changes, and setAddress redraws the address block whenever the selection
 * changes. The coupon and address requests start from initData and finish asynchronously, so
 * either can land after the user has already changed the quantity or picked an address. toBuy
 * reads the fields only at submit time.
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
import com.yx.zhulongdinggou.bean.GoodsTicketInfoBean;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.MoneyTextView;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.util.List;

public class HomeAddGoodsOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_goods;//商品图
    private ImageView iv_sub;//-
    private ImageView iv_add;//+
    private Button btn_submit;
    private TextView tv_number;
    private TextView tv_right;
    private MoneyTextView mtv_goods_money;
    private TextView tv_goods_name;
    private MoneyTextView mtv_total_money;
    private MoneyTextView mtv_yf;//邮费
    private MoneyTextView mtv_ticket_money;//优惠金额
    /**
     * Kept between 1 and mMaxNumber by the plus and minus handlers in onClick.
     */
    private int mNumber = 1;//购买数量，从1开始
    private int mMaxNumber = 100000;//最大购买数量
    /**
     * Price times quantity minus the coupon, floored at 0; freight is not included. Only setNumber
     * writes it, and toBuy compares it with the balance.
     */
    private double mTotalMoney;
    /**
     * Face value of the fetched coupon; stays 0 until getTicket succeeds.
     */
    private double mTicketMoney = 0;
    private ShopGoodsListBean mGoodsBean;
    /**
     * Coupon id sent with the order; stays empty when no coupon was fetched.
     */
    private String mTickId = "";
    /**
     * Chosen delivery address; null means none, and toBuy refuses to submit then.
     */
    private AddressBean mAddressBean;

    //地址
    private RelativeLayout rl_address;
    private TextView tv_add_address;
    private LinearLayout ll_address_info;
    private TextView tv_user_info;//个人信息
    private TextView tv_user_address;//地址
    /**
     * Copied from the goods bean in showProGroupBean and sent as goods_id.
     */
    private String mGoodsid = "";//商品id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Can be null if the extra is missing; showProGroupBean and setNumber check for that.
        mGoodsBean = (ShopGoodsListBean) getIntent().getSerializableExtra("home_goods_model");
        initData();
    }

    /**
     * Draws the item first, then starts the two requests, whose callbacks later update the total
     * and the address.
     */
    private void initData() {
        showProGroupBean();
        getTicket();
        getAddressList();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_home_add_goods_order;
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
        mtv_goods_money = (MoneyTextView) findViewById(R.id.mtv_goods_money);
        mtv_yf = (MoneyTextView) findViewById(R.id.mtv_yf);
        mtv_ticket_money = (MoneyTextView) findViewById(R.id.mtv_ticket_money);
        mtv_total_money = (MoneyTextView) findViewById(R.id.mtv_total_money);
        iv_sub = (ImageView) findViewById(R.id.iv_sub);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_right = (TextView) findViewById(R.id.tv_right);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void setListeners() {
        iv_add.setOnClickListener(this);
        iv_sub.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address://选择地址
                // The picked address comes back through onActivityResult under this request code.
                RouteUtil.toAddressListActivity(this, RouteUtil.REQUEST_ADDRESS_LIST);
                break;
            case R.id.iv_add://加
                // Plus stops at mMaxNumber and minus stops at 1; both redraw the total even when
                // the count did not change.
                if (mNumber < mMaxNumber) {
                    mNumber += 1;
                }
                setNumber();
                break;
            case R.id.iv_sub://减
                if (mNumber == 1) {
                    mNumber = 1;
                } else {
                    mNumber -= 1;
                }
                setNumber();
                break;
            case R.id.tv_right://零售计划
                RouteUtil.toWebViewActivity(HomeAddGoodsOrderActivity.this, "https://mh.file.example/html/1724569733625.html");
                break;
            case R.id.btn_submit://确认参与
                toBuy();
                break;
            default:
                break;
        }
    }

    /**
     * 购买
     */
    private void toBuy() {
        CreateShopProductBean createShopProductBean = new CreateShopProductBean();
        // Checks run in order: address, cached user info, then balance. Any failure returns before
        // the request is sent.
        if (mAddressBean == null || TextUtils.isEmpty(mAddressBean.id)) {
            ToastUtil.showToast(mContext, "请选择零售订单地址");
            return;
        }
        UserInfoBean userInfoBean = DataUtils.getUserInfo(mContext);
        // With no cached user info the submit does nothing and shows no message.
        if (userInfoBean == null) {
            return;
        }
        // Uses the coupon-adjusted goods total, e.g. a total of 49.7 against a balance of 40 shows
        // the insufficient-balance toast.
        if (mTotalMoney > userInfoBean.availablebalance) {
            ToastUtil.showToast(mContext, "余额不足");
            return;
        }
        createShopProductBean.address_id = mAddressBean.id;
        createShopProductBean.amount = mNumber;
        createShopProductBean.goods_id = mGoodsid;
        createShopProductBean.couponId = mTickId;

        // Both callbacks close the loading indicator.
        loading();
        mAppAction.createShopOrder(createShopProductBean, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "订单下单成功,进入\"我的->零售订单\"查看");
                // On success it returns to the home tab of MainActivity.
                RouteUtil.toMainActivity(HomeAddGoodsOrderActivity.this, MainActivity.TAB_HOME);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    private void showProGroupBean() {
        if (mGoodsBean == null) {
            return;
        }
        mGoodsid = mGoodsBean.goods_id;
        GlideUtils.showImageOptions(mContext, mGoodsBean.goods_img, iv_goods);
        mtv_goods_money.setText(FormatUtil.formatMoney(mGoodsBean.price));
        tv_goods_name.setText(mGoodsBean.name);
        mtv_yf.setText(FormatUtil.formatDouble2(mGoodsBean.freight_amount));
        // Gives the first total for quantity 1 with no coupon yet.
        setNumber();
    }

    private void setNumber() {
        if (mGoodsBean != null) {
            // Example: 3 × 19.9 = 59.7, and a coupon of 10 leaves 49.7. A coupon of 80 would give
            // -20.3, which is clamped to 0.
            mTotalMoney = ArithUtil.mul(mNumber, mGoodsBean.price);
            mTotalMoney = ArithUtil.sub(mTotalMoney, mTicketMoney);
            if (mTotalMoney < 0) {//防止金额小于券价格
                mTotalMoney = 0;
            }
            mtv_total_money.setText(FormatUtil.formatDouble2(mTotalMoney));
        }
        // The count is shown even when there is no goods bean.
        tv_number.setText(String.valueOf(mNumber));
    }

    private void getTicket() {
        // On success it stores the coupon id and value and recomputes the total. On failure
        // nothing changes, so the order goes out with an empty coupon id and no discount.
        mAppAction.getRetailTicket(mGoodsBean.goods_id, 3, new ActionCallbackListener<GoodsTicketInfoBean>() {
            @Override
            public void onSuccess(GoodsTicketInfoBean data) {
                mTickId = data.couponId;
                mTicketMoney = data.faceValue;
                // The discount label shows the raw double after a minus sign, not the two-decimal
                // format used for the other amounts.
                mtv_ticket_money.setText("-" + mTicketMoney);
                setNumber();
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    /**
     * 获取地址list
     */
    private void getAddressList() {
        mAppAction.getAddressList(new ActionCallbackListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> data) {
                // Picks the first default address when none is selected. Otherwise it swaps the
                // selection for the list's entry with the same id, so the shown data is current.
                for (AddressBean addressBean : data) {
                    if (mAddressBean == null && addressBean.is_default == 1) {
                        mAddressBean = addressBean;
                    } else {
                        if (mAddressBean != null && mAddressBean.id.equals(addressBean.id)) {
                            mAddressBean = addressBean;
                        }
                    }
                }
                // A selection the list does not contain, such as a deleted address, is cleared.
                // With no selection and no default, the result is also null.
                boolean contains = data.contains(mAddressBean);
                if (!contains) {
                    mAddressBean = null;
                }
                setAddress();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Shows either the add-address prompt or the name, phone, region and address, depending on
     * whether a selection exists.
     */
    private void setAddress() {
        if (mAddressBean != null) {
            tv_add_address.setVisibility(View.GONE);
            ll_address_info.setVisibility(View.VISIBLE);
            String user_info = mAddressBean.name + " " + mAddressBean.mobile;
            String address =  mAddressBean.region + mAddressBean.address;
            tv_user_info.setText(user_info);
            tv_user_address.setText(address);
        } else {
            tv_add_address.setVisibility(View.VISIBLE);
            ll_address_info.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored and leave the current address as it was.
        if (data == null || data.getExtras() == null) {
            return;
        }
        //地址
        if (resultCode == Activity.RESULT_OK && requestCode == RouteUtil.REQUEST_ADDRESS_LIST) {
            // Replaces the selection directly; the address list is not reloaded.
            mAddressBean = (AddressBean) data.getExtras().get("address_model");
            setAddress();
        }
    }
}
