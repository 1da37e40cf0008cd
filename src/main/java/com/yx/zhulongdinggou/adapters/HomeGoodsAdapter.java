/*
 * Shows shop goods cards in a RecyclerView, each with an image, a name and a formatted price, and
 * forwards row taps to an OnItemClickListener. setShopGoodsListBeans swaps in the caller's list
 * and redraws every row. onBindViewHolder attaches the click handler and then has the holder fill
 * its views from the bean at that position.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.interfaces.OnItemClickListener;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.zc.mychart.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount works before the first setShopGoodsListBeans call.
     */
    private List<ShopGoodsListBean> shopGoodsListBeans = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShopGoodsListBeans(List<ShopGoodsListBean> shopGoodsListBeans) {
        this.shopGoodsListBeans = shopGoodsListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false);
        return new HomeGoodsViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeGoodsViewHolder) {
            // The click handler is attached at bind time only while a listener is set. A listener
            // set after rows are bound reaches those rows once they are bound again.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position passed is the one captured at bind time. holder.getItemId()
                        // yields RecyclerView.NO_ID here, because this adapter neither overrides
                        // getItemId nor enables stable ids.
                        onItemClickListener.onItemClick(shopGoodsListBeans, v, position, holder.getItemId());
                    }
                });
            }
            ((HomeGoodsViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return shopGoodsListBeans.size();
    }

    private class HomeGoodsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_goods_img;
        private final TextView tv_goods_name, tv_goods_money;
        private Context mContext;

        public HomeGoodsViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            mContext = context;
            iv_goods_img = itemView.findViewById(R.id.iv_goods_img);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_money = itemView.findViewById(R.id.tv_goods_money);
        }

        private void setData(int position) {
            final ShopGoodsListBean bean = shopGoodsListBeans.get(position);
            // Image loading is handed to GlideUtils with the holder's context.
            GlideUtils.showImageOptions(mContext, bean.goods_img, iv_goods_img);
            tv_goods_name.setText(bean.name);
            tv_goods_money.setText(FormatUtil.formatMoney(bean.price));
        }
    }
}
