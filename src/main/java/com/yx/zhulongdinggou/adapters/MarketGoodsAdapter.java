/*
 * RecyclerView adapter that binds each GoodsItemBean to a goods row showing a rounded image, its
 * names, its weight with unit, its unit price with a fixed suffix, and two count lines built from
 * the product name. The base adapter takes the layout from onCreateViewLayoutID, and onBindView
 * fills the row through the holder's view cache. setProGroupBean and setPosition store a group
 * bean and a selected index and then rebind every row. setTicketInfo toggles a badge from the
 * logged-in user's ticket counts.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.base.BaseRVHolder;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.bean.UserTicketBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;
import com.zc.mychart.utils.FormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketGoodsAdapter extends BaseRVAdapter<GoodsItemBean> {
    private GoodsAllBean mGroupBean;
    /**
     * Selected index returned by getPosition; setting it rebinds every row.
     */
    private int mPosition;
    /**
     * goods_id to ticket count, rebuilt from stored user info on each setTicketInfo call; a
     * repeated goods_id keeps its last count.
     */
    private Map<String,Integer> ticketMap= new HashMap<>();

    public MarketGoodsAdapter(Context context, List<GoodsItemBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_market_goods_info;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        ImageView iv_goods_image = (ImageView) holder.getViewHolder().get(R.id.iv_goods_img);
        TextView tv_goods_name = (TextView) holder.getViewHolder().get(R.id.tv_goods_name);
        TextView tv_pro_name = (TextView) holder.getViewHolder().get(R.id.tv_pro_name);
        TextView tv_weight = (TextView) holder.getViewHolder().get(R.id.tv_weight);
        TextView tv_goods_price = (TextView) holder.getViewHolder().get(R.id.tv_goods_price);
        TextView tv_max_num = (TextView) holder.getViewHolder().get(R.id.tv_max_num);
        TextView tv_min_num = (TextView) holder.getViewHolder().get(R.id.tv_min_num);
        ImageView iv_header = (ImageView) holder.getViewHolder().get(R.id.iv_header);
        // Every field shown comes from the list item at this position.
        GoodsItemBean bean = mList.get(position);
        GlideUtils.showImageRoundOptions(mContext, bean.product_img, iv_goods_image,10);
        tv_goods_name.setText(bean.pro_name);
        tv_pro_name.setText(bean.product_code);
        // Weight and unit are joined with no separator between them.
        tv_weight.setText(bean.weight + bean.unit);
        tv_goods_price.setText(FormatUtil.formatDouble4(bean.unit_price) + "元/份");
        // Both lines are the product name followed by fixed count text, not by values from the
        // bean.
        tv_max_num.setText(bean.pro_name + "10件");
        tv_min_num.setText(bean.pro_name + "1件");
    }
    /**
     * Does nothing unless the user is logged in; with no stored user info it returns before
     * touching the badge.
     */
    public void setTicketInfo(GoodsItemBean proInfoItemBean,ImageView iv_header){
        if (DataUtils.isLogin(mContext)){
            ticketMap.clear();
            UserInfoBean bean= DataUtils.getUserInfo(mContext);
            if (bean==null) {
                return;
            }
            List<UserTicketBean> list=bean.ticket;
            if (list!=null) {
                for (UserTicketBean element:list){
                    ticketMap.put(element.goods_id,element.count);
                }
            }
            Integer count=0;
            Integer goods_count=ticketMap.get(proInfoItemBean.goods_id);
            // A positive count shows the ticket icon; a missing entry, zero or a negative count
            // hides the badge with GONE.
            if (goods_count!=null&& goods_count>0){
                iv_header.setVisibility(View.VISIBLE);
                iv_header.setImageResource(R.drawable.icon_home_ticket);
            }else {
                iv_header.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Replacing the group bean redraws all rows through notifyDataSetChanged.
     */
    public void setProGroupBean(GoodsAllBean goodsAllBean) {
        this.mGroupBean = goodsAllBean;
        notifyDataSetChanged();
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mPosition;
    }
}
