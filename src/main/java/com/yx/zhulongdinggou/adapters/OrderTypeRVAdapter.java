/*
 * Shows selectable product-type cards from a GoodsItemBean list, each with its unit price, weight
 * plus unit, and a VIP badge. The card at mPosition gets the highlighted border. onBindView only
 * looks up the row's views and stores them in fields. onBindViewHolder then calls super and fills
 * in those fields, so it depends on onBindView having run for the same holder first. setPosition
 * moves the highlight and redraws the whole list.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.base.BaseViewHolder;
import com.zc.mychart.model.GoodsItemBean;
import com.zc.mychart.utils.FormatUtil;

import java.util.List;

public class OrderTypeRVAdapter extends BaseRVAdapter<GoodsItemBean> {
    /**
     * These fields are shared, not kept per row; each bind overwrites them with the views of the
     * holder being bound.
     */
    private LinearLayout ll_type_bg;
    private TextView tv_unit_price, tv_remark;
    private ImageView iv_vip;

    private int mType = 1;
    /**
     * Index of the highlighted card; the first card is highlighted at the start.
     */
    private int mPosition = 0;

    public OrderTypeRVAdapter(Context context, List<GoodsItemBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_probean_type;
    }

    @Override
    public void onBindView( BaseRVHolder mHolder, int position) {
        BaseViewHolder holder = mHolder.getViewHolder();
        ll_type_bg = (LinearLayout) holder.get(R.id.ll_type_bg);
        tv_unit_price = (TextView) holder.get(R.id.tv_unit_price);
        tv_remark = (TextView) holder.get(R.id.tv_remark);
        iv_vip = (ImageView) holder.get(R.id.iv_vip);
    }

    @Override
    public void onBindViewHolder( BaseRVHolder holder, int position) {
        // The view fields used below are the ones onBindView assigns, so they must already point
        // at this holder's views when these lines run.
        super.onBindViewHolder( holder, position);
        final GoodsItemBean bean = mList.get(position);

        if(mPosition==position){
            ll_type_bg.setBackgroundResource(R.drawable.shape_line_6dp_fd7e26);
        }else{
            ll_type_bg.setBackgroundResource(R.drawable.shape_line_6dp_c4c4c4);
        }

        String weight = FormatUtil.formatDouble2(bean.weight) + bean.unit;
        tv_unit_price.setText(FormatUtil.formatDouble2(bean.unit_price)+"元");
        tv_remark.setText(weight);

        // The badge shows only when isEnjoy is exactly 1; it is hidden otherwise, so a recycled
        // card does not keep it.
        if(bean.isEnjoy==1){
            iv_vip.setVisibility(View.VISIBLE);
        }else{
            iv_vip.setVisibility(View.GONE);
        }

    }

    public void setType(int type){
        mType=type;
        notifyDataSetChanged();
    }

    /**
     * Redrawing every row updates both the card that was highlighted and the card that now is.
     */
    public void setPosition(int position){
        mPosition=position;
        notifyDataSetChanged();
    }

}
