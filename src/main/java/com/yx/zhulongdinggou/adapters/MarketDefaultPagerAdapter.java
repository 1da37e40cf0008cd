/*
 * Builds a ViewPager of goods cards, each showing a product image, name, weight, the shared latest
 * unit price, a total of that price times the item's weight, a badge, and a description link that
 * opens a cost dialog. instantiateItem inflates each card and tags its background, unit-price and
 * total views with a prefix plus the position. setPosition and setLatestPrice later rebuild those
 * tags and look the views up in the ViewPager with findViewWithTag, so they can restyle or retext
 * attached cards without rebuilding pages. mPosition marks the selected card, and mLatestPrice is
 * copied from the GoodsAllBean each time a card is created.
 */
package com.yx.zhulongdinggou.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.bean.UserTicketBean;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.GoodCostDialog;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketDefaultPagerAdapter extends PagerAdapter {
    private GoodsAllBean mGoodsAllBean;
    /**
     * Read by getCount and every position lookup and replaced by setGoodsList, so it must be
     * non-null before the pager asks for a count.
     */
    private List<GoodsItemBean> mGoods_list;
    /**
     * Latest unit price as last copied in instantiateItem; setPosition multiplies each item's
     * weight by this value rather than rereading the GoodsAllBean.
     */
    public double mLatestPrice;

    private LayoutInflater inflater;
    private ViewPager mViewPager;
    /**
     * Selected card index; it is 0 until setPosition is called, so the first card is created with
     * the red outline.
     */
    private int mPosition;
    /**
     * Maps goods_id to ticket count and is cleared and refilled on each setTicketInfo call; if a
     * goods_id appears twice in the ticket list, the later count wins.
     */
    private Map<String,Integer> ticketMap= new HashMap<>();

    public void setGoodsList(List<GoodsItemBean> mGoods_list) {
        this.mGoods_list = mGoods_list;
        notifyDataSetChanged();
    }


    public MarketDefaultPagerAdapter(List<GoodsItemBean> mGoods_list, GoodsAllBean mGoodsAllBean, LayoutInflater inflater,ViewPager mViewPager) {
        this.mGoods_list = mGoods_list;
        this.mGoodsAllBean = mGoodsAllBean;
        this.inflater = inflater;
        this.mViewPager = mViewPager;
    }

    @Override
    public int getCount() {
        return mGoods_list.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position indexes mGoods_list directly, so it must lie within getCount.
        GoodsItemBean goodsItemBean = mGoods_list.get(position);
        View itemView = inflater.inflate(R.layout.item_market_default, container, false);
        RelativeLayout rl_goods_bg=itemView.findViewById(R.id.rl_goods_bg);
        ImageView iv_goods_img = itemView.findViewById(R.id.iv_goods_img);
        TextView tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
        TextView tv_weight = itemView.findViewById(R.id.tv_weight);
        TextView tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
        TextView tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
        TextView tv_goods_desc = itemView.findViewById(R.id.tv_goods_desc);
        ImageView iv_header=itemView.findViewById(R.id.iv_header);

        tv_goods_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One dialog is created lazily and reused; its goods are set on every click so it
                // shows the tapped card's cost.
                if (mCostDialog==null){
                    mCostDialog=new GoodCostDialog(container.getContext());
                }
                mCostDialog.setGoodsMoney(mGoodsAllBean,mGoods_list.get(position));
                if (!mCostDialog.isShowing()){
                    mCostDialog.show();
                }

            }
        });

        // Each tag is a fixed prefix plus the position, e.g. "tv_goods_price2" for the third card;
        // setPosition and setLatestPrice build the same strings to find these views again.
        rl_goods_bg.setTag("rl_goods_bg"+position);
        tv_unit_price.setTag("tv_unit_price"+position);
        tv_goods_price.setTag("tv_goods_price"+position);

        if (mPosition == position) {
            rl_goods_bg.setBackgroundResource(R.drawable.shape_round_4dp_solid_white_stroke_red_ea);
        } else {
            rl_goods_bg.setBackgroundResource(R.drawable.shape_round_4dp_solid_white_stroke_gray_c9);
        }
        GlideUtils.showImageOptions(itemView.getContext(), goodsItemBean.product_img, iv_goods_img);
        tv_goods_name.setText(goodsItemBean.pro_name);
        tv_weight.setText(FormatUtil.formatDouble4(goodsItemBean.weight));

        // Each newly created card refreshes mLatestPrice, so setPosition works with the price seen
        // at the most recent card creation.
        mLatestPrice=mGoodsAllBean.latest_price;
        tv_unit_price.setText(FormatUtil.formatDouble2(mGoodsAllBean.latest_price));

        // The total is latest price times this item's weight, e.g. 400.5 and weight 2 give 801.0
        // before formatting.
        String money =FormatUtil.formatDouble2(ArithUtil.mul(mGoodsAllBean.latest_price,goodsItemBean.weight));
        tv_goods_price.setText(money);

        String goodsDesc = "交货期限：30天(<font color=\"#00AAFF\">其他杂费</font>，提货时收取)";
        Utils.setHtmlText(tv_goods_desc, goodsDesc);

        // during_type 0 shows the fixed icon_home_xiu badge; any other value, or a null bean,
        // defers to the user's ticket counts.
        if (mGoodsAllBean!=null &&mGoodsAllBean.during_type == 0) {
            iv_header.setVisibility(View.VISIBLE);
            iv_header.setImageResource(R.drawable.icon_home_xiu);
        }else {
            setTicketInfo(goodsItemBean,iv_header);
        }

        // The inflated view itself is the page key, which isViewFromObject compares by identity
        // and destroyItem removes from the container.
        container.addView(itemView);
        return itemView;
    }
    /**
     * Acts only when the user is logged in; when not, or when no user info is stored, the badge
     * keeps the visibility the layout gave it.
     */
    public void setTicketInfo(GoodsItemBean proInfoItemBean, ImageView iv_header){
        if (DataUtils.isLogin(iv_header.getContext())){
            ticketMap.clear();
            UserInfoBean bean= DataUtils.getUserInfo(iv_header.getContext());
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
            // A missing goods_id, or a count of zero or less, hides the badge with GONE; a
            // positive count shows the ticket icon.
            if (goods_count!=null&& goods_count>0){
                iv_header.setVisibility(View.VISIBLE);
                iv_header.setImageResource(R.drawable.icon_home_ticket);
            }else {
                iv_header.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Created on the first description tap and then reused for every card in this adapter.
     */
    private GoodCostDialog mCostDialog;
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Every visible card's total is recomputed from its own item's weight, and
     * only the selected index is outlined red; pages not currently attached are skipped because
     * their tags aren't found.
     */
    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
        for (int i=0;i<getCount();i++){
            GoodsItemBean goodsItemBean = mGoods_list.get(i);
            // Uses the stored mLatestPrice, e.g. a price of 400 and a weight of 0.5 give 200.0 for
            // that card.
            String money =FormatUtil.formatDouble2(ArithUtil.mul(mLatestPrice,goodsItemBean.weight));
            TextView tv_goods_price = (TextView) mViewPager.findViewWithTag("tv_goods_price"+i);
            RelativeLayout rl_goods_bg = (RelativeLayout) mViewPager.findViewWithTag("rl_goods_bg"+i);
            if (rl_goods_bg!=null&&tv_goods_price!=null){
                tv_goods_price.setText(money);
                rl_goods_bg.setBackgroundResource(i == mPosition?R.drawable.shape_round_4dp_solid_white_stroke_red_ea:R.drawable.shape_round_4dp_solid_white_stroke_gray_c9);
            }
        }
    }

    /**
     * Takes text the caller has already formatted and writes it only into the selected card's
     * unit-price and total views; if that card is not attached, nothing changes.
     */
    public void setLatestPrice(String price,String money) {
        TextView tv_unit_price = (TextView) mViewPager.findViewWithTag("tv_unit_price"+mPosition);
        TextView tv_goods_price = (TextView) mViewPager.findViewWithTag("tv_goods_price"+mPosition);
        if (tv_unit_price!=null&&tv_goods_price!=null){
           tv_unit_price.setText(price);
          tv_goods_price.setText(money);
        }
    }
}
