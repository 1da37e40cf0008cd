/*
 * Lets the user create a delivery address, change one, or delete an existing one. The intent extra
 * sets the mode once in onCreate. Null means create: the form starts empty and the title bar's
 * right action is hidden. A bean fills the form and becomes the object that submit overwrites and
 * sends. The region comes from a fixed dialog list that sets the region name and its code
 * together. submit checks the fields in order and then calls createAddress or editAddress, the
 * delete confirmation calls deleteAddress, and every success closes the screen.
 */
package com.yx.zhulongdinggou.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.MyEditText;
import com.yx.zhulongdinggou.view.PromptDialog;
import com.yx.zhulongdinggou.view.TitleBar;

/**
 * 新增/编辑收货地址. Opened with "address_model": null creates a new address, a bean edits it (and
 * the title bar's right text deletes it).
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener, TitleBar.TitleBarListener {

    /** Province-level regions and their administrative codes, sent as region and code. */
    private static final String[] REGIONS = {"北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省",
            "吉林省", "黑龙江省", "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省",
            "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省", "云南省",
            "西藏自治区", "陕西省", "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区", "台湾省",
            "香港特别行政区", "澳门特别行政区"};
    /**
     * The picker's position indexes this array and REGIONS in parallel, so both must keep the same
     * order and length (34 entries each); adding a region to only one would pair wrong codes or
     * overrun the shorter array.
     */
    private static final String[] REGION_CODES = {"110000", "120000", "130000", "140000", "150000", "210000",
            "220000", "230000", "310000", "320000", "330000", "340000", "350000", "360000", "370000", "410000",
            "420000", "430000", "440000", "450000", "460000", "500000", "510000", "520000", "530000",
            "540000", "610000", "620000", "630000", "640000", "650000", "710000",
            "810000", "820000"};

    private TitleBar tb_title;
    private MyEditText met_name;
    private MyEditText met_mobile;
    private RelativeLayout rl_city;
    private TextView tv_city;
    private MyEditText met_address;
    private CheckBox cb_default;
    private Button bt_submit;

    /**
     * Null while creating; when editing, it is the caller's bean, which submit mutates in place
     * and deleteAddress takes the id from.
     */
    private AddressBean mAddressBean;
    /**
     * mRegion and mCode start empty and only ever change together, either from the edited bean or
     * from a picker choice; submit refuses to send while mRegion is still empty.
     */
    private String mRegion = "";
    private String mCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAddressBean is assigned only here, so the mode chosen now holds for the whole life of
        // the screen.
        mAddressBean = (AddressBean) getIntent().getSerializableExtra(RouteUtil.BUNDLE_ADDRESS);
        if (mAddressBean == null) {
            tb_title.setTitle("新增收货地址");
            // Hiding the right text keeps onRightClick, and so deleteAddress with its
            // mAddressBean.id, out of reach while creating.
            tb_title.setTitleRightVisible(View.GONE);
        } else {
            tb_title.setTitle("编辑收货地址");
            met_name.setText(mAddressBean.name);
            met_mobile.setText(mAddressBean.mobile);
            met_address.setText(mAddressBean.address);
            mRegion = mAddressBean.region;
            mCode = mAddressBean.code;
            tv_city.setText(mRegion);
            // is_default is an int flag: only 1 ticks the box, and any other value leaves it
            // clear.
            cb_default.setChecked(mAddressBean.is_default == 1);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void findViews() {
        tb_title = $(R.id.tb_title);
        met_name = $(R.id.met_name);
        met_mobile = $(R.id.met_mobile);
        rl_city = $(R.id.rl_city);
        tv_city = $(R.id.tv_city);
        met_address = $(R.id.met_address);
        cb_default = $(R.id.cb_default);
        bt_submit = $(R.id.bt_submit);
    }

    @Override
    protected void setListeners() {
        tb_title.setTitleBarListener(this);
        rl_city.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                showRegionPicker();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void showRegionPicker() {
        new AlertDialog.Builder(this)
                .setTitle("选择所在地区")
                .setItems(REGIONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row; for example, the third row gives 河北省 with
                        // 130000, and tv_city shows the name at once.
                        mRegion = REGIONS[which];
                        mCode = REGION_CODES[which];
                        tv_city.setText(mRegion);
                    }
                })
                .show();
    }

    private void submit() {
        String name = met_name.getText();
        String mobile = met_mobile.getText();
        String address = met_address.getText();
        // The checks run name, mobile, region, address; the first failure shows its toast and
        // returns before anything is built or sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "请输入收货人姓名");
            return;
        }
        // Only the length is checked, so any 11 characters pass, while 10 or 12 characters show
        // the toast.
        if (mobile.length() != 11) {
            ToastUtil.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mRegion)) {
            ToastUtil.showToast(mContext, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "请输入详细地址");
            return;
        }
        // Editing keeps the bean (and its id); creating starts from a new one.
        AddressBean bean = mAddressBean == null ? new AddressBean() : mAddressBean;
        // In edit mode these writes land on the caller's bean before the request, so after a
        // failed save that bean already holds the typed values.
        bean.name = name;
        bean.mobile = mobile;
        bean.region = mRegion;
        bean.code = mCode;
        bean.address = address;
        // The checkbox is stored back as the same 1/0 flag that onCreate reads.
        bean.is_default = cb_default.isChecked() ? 1 : 0;

        ActionCallbackListener<Void> listener = new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "保存成功");
                backActivity();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        };
        // Both outcomes of the shared listener pair cancelLoading with this loading call; success
        // closes the screen, and failure leaves the form filled for another try.
        loading();
        if (mAddressBean == null) {
            mAppAction.createAddress(bean, listener);
        } else {
            mAppAction.editAddress(bean, listener);
        }
    }

    private void deleteAddress() {
        loading();
        // Reached only from the confirm button of the dialog in onRightClick, which is reachable
        // only in edit mode, so mAddressBean is set here.
        mAppAction.deleteAddress(mAddressBean.id, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                cancelLoading();
                ToastUtil.showToast(mContext, "删除成功");
                backActivity();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public boolean onClickBack() {
        return true;
    }

    /**
     * 删除 (shown only when editing)
     */
    @Override
    public void onRightClick() {
        // Cancelling the dialog does nothing; only the confirm listener starts the delete request.
        new PromptDialog.Builder(mContext)
                .setTitle("确定删除该收货地址吗？")
                .setButton("取消", "删除")
                .setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteAddress();
                    }
                })
                .show();
    }
}
