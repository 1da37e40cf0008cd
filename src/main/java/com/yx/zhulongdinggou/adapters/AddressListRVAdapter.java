/*
 * Fills item_address_info rows from saved delivery addresses. Name and mobile go on one line,
 * region and address on another, and the default address gets a trailing icon. The edit button
 * passes that row's bean to the add-address screen.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.util.List;

/**
 * 收货地址列表
 */

public class AddressListRVAdapter extends BaseRVAdapter<AddressBean> {
    public AddressListRVAdapter(Context context, List<AddressBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_address_info;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        BaseViewHolder mHolder = holder.getViewHolder();
        TextView tv_user_info = (TextView) mHolder.get(R.id.tv_user_info);
        TextView tv_user_address = (TextView) mHolder.get(R.id.tv_user_address);
        ImageView iv_edit = (ImageView) mHolder.get(R.id.iv_edit);
        final AddressBean bean = mList.get(position);
        // Parts are joined with a single space, so name "A" and mobile "123" give "A 123"; a null
        // field is printed as "null" by string concatenation.
        String userInfo = bean.name + " " + bean.mobile;
        String addressInfo = bean.region + " " + bean.address;
        tv_user_info.setText(userInfo);
        tv_user_address.setText(addressInfo);
        // Only is_default 1 counts as default. Both branches set the drawables, because rows are
        // recycled and a non-default row could otherwise keep the icon of an earlier default bean.
        if(bean.is_default == 1){
            tv_user_info.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_tips_default, 0);
        }else{
            tv_user_info.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
        }
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the other row clicks, mContext must be a BaseActivity or the cast throws
                // on tap.
                RouteUtil.toAddAddressActivity((BaseActivity) mContext,bean);
            }
        });
    }
}
