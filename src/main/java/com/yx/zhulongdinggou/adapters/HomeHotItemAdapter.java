/*
 * Binds a list of goods quotes to home-screen cards showing name, code, a market icon, the latest
 * price and the percent change from the previous close. setDataList replaces the whole list, and
 * updateProducts rebinds only the rows whose product code is in a given set. Each rebind goes
 * through HomeHotItemHolder.setData. setData compares the new price with the last price that
 * holder displayed and flashes the card background up or down. Flashes at a position are throttled
 * by a shared per-position timestamp map, which releaseResources empties.
 */
package com.yx.zhulongdinggou.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.interfaces.OnItemClickListener;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.utils.ArithUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HomeHotItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GoodsAllBean> dataList = new ArrayList<>();
    /**
     * Maps adapter position to the millisecond time of the last flash started there; a position
     * with no entry reads as 0, so its first eligible price change passes the interval check.
     */
    private final SparseArray<Long> lastAnimationTimes = new SparseArray<>();
    private static final long MIN_ANIMATION_INTERVAL = 500; // 最小间隔时间（毫秒）
    private OnItemClickListener<GoodsAllBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<GoodsAllBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataList(List<GoodsAllBean> newList) {
        // The caller's list is kept as given, not copied; null becomes an empty list so
        // getItemCount and updateProducts never dereference null.
        this.dataList = newList == null ? new ArrayList<>() : newList;
        notifyDataSetChanged();
    }

    /**
     * 定向刷新特定产品
     *
     * @param productCodes 需要刷新的产品代码集合
     */
    public void updateProducts(Set<String> productCodes) {
        if (dataList.isEmpty() || productCodes == null || productCodes.isEmpty()) return;

        // Each index whose pro_code is in the set gets its own notifyItemChanged, so only those
        // cards rebind and can flash; a code present at several indices refreshes every one of
        // them.
        for (int i = 0; i < dataList.size(); i++) {
            if (productCodes.contains(dataList.get(i).pro_code)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because setData needs a Context for ContextCompat.getColor; a holder is
        // always created before it is bound, so this is set before first use.
        this.mContext = parent.getContext();
        return new HomeHotItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeHotItemHolder) {
            ((HomeHotItemHolder) holder).setData(position);
            if (onItemClickListener != null) {
                // Reattached on every bind, capturing this bind's position; the listener receives
                // the whole list plus that position.
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(dataList, v, position, holder.getItemId());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class HomeHotItemHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_code;
        private final View view_bg;
        private final TextView tv_prod_current_price;
        private final TextView tv_prod_change_proportion;
        private final ImageView iv_has_ticket;
        private final ImageView iv_market;
        private final ImageView iv_line;
        /**
         * Last price this holder displayed, starting at 0; it belongs to the holder, not the item,
         * so after recycling it holds the price of whatever item the holder showed before.
         */
        private double cacheLatestPrice;
        private ValueAnimator currentAnimator; // 始终只保存当前正在运行/或待运行的动画
        private final long DURATION_TIME = 300L;

        public HomeHotItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_code = itemView.findViewById(R.id.tv_code);
            view_bg = itemView.findViewById(R.id.view_bg);
            tv_prod_current_price = itemView.findViewById(R.id.tv_prod_current_price);
            tv_prod_change_proportion = itemView.findViewById(R.id.tv_prod_change_proportion);
            iv_has_ticket = itemView.findViewById(R.id.iv_has_ticket);
            iv_market = itemView.findViewById(R.id.iv_market);
            iv_line = itemView.findViewById(R.id.iv_line);
        }

        public void setData(final int position) {
            GoodsAllBean goodsAllBean = dataList.get(position);
            // Cancels any flash left from the previous binding and resets the background, so a
            // recycled card does not keep another item's tint.
            clearAnim();

            // pro_code must be non-null, since switching on a null String throws
            // NullPointerException.
            switch (goodsAllBean.pro_code) {
                case "XAG":
                    iv_market.setImageResource(R.drawable.ic_xag);
                    break;
                case "XPT":
                    iv_market.setImageResource(R.drawable.ic_xpt);
                    break;
                case "CAD":
                    iv_market.setImageResource(R.drawable.ic_cad);
                    break;
                default:
                    iv_market.setImageResource(R.drawable.ic_nid);
                    break;
            }

            // On an unchanged price the method returns before touching any text, so name, code,
            // price and change keep what this holder last showed; only the icon and background
            // were refreshed above.
            if (cacheLatestPrice == goodsAllBean.latest_price) {
                // 与旧价格相同
                return;
            }

            tv_name.setText(goodsAllBean.pro_name);
            tv_code.setText(goodsAllBean.pro_code);
            String latestPrice;
            double current_price = goodsAllBean.latest_price;
            // Example: 2300.0 equals its int cast, so it shows as "2300.0"; 18.456 does not, so it
            // is rounded to two places and formatted by ArithUtil.
            if ((int) current_price == current_price) {
                latestPrice = "" + current_price;
            } else {
                latestPrice = ArithUtil.format(ArithUtil.round(current_price, 2));
            }
            tv_prod_current_price.setText(latestPrice);


            // 涨跌幅
            double priceChange = 0;
            double riseHabit = 0;
            // Example: last close 20, latest 21 gives priceChange 1 and riseHabit 100 / 20 = 5,
            // shown as "+5.0%". A zero last close leaves both at 0, which takes the rise branch as
            // "+0.0%".
            if (goodsAllBean.price_end_lastday != 0) {
                priceChange = ArithUtil.sub(goodsAllBean.latest_price, goodsAllBean.price_end_lastday);
                riseHabit = ArithUtil.div(ArithUtil.mul(priceChange, 100), goodsAllBean.price_end_lastday, 2);
            }
            boolean isClose = goodsAllBean.during_type == 0;

            iv_has_ticket.setVisibility(isClose ? View.VISIBLE : View.GONE);

            int color;
            if (priceChange >= 0) {
                color = ContextCompat.getColor(mContext, R.color.color_up);
                tv_prod_change_proportion.setText("+" + riseHabit + "%");
                iv_line.setImageResource(R.drawable.ic_line_up);
            } else {
                color = ContextCompat.getColor(mContext, R.color.color_down);
                tv_prod_change_proportion.setText(riseHabit + "%");
                iv_line.setImageResource(R.drawable.ic_line_down);
            }
            tv_prod_change_proportion.setTextColor(color);

            // ========= 频率控制：每个卡片独立计时 =========
            if (cacheLatestPrice > 0) {
                long now = System.currentTimeMillis();
                Long lastTime = lastAnimationTimes.get(position, 0L);
                // Example: a flash at 1000 ms is recorded; a change at 1300 is skipped (300 is not
                // over 500); a change at 1600 flashes (600 > 500).
                if (now - lastTime > MIN_ANIMATION_INTERVAL) {
                    // An equal price already returned earlier, so the else branch means strictly
                    // lower.
                    if (goodsAllBean.latest_price > cacheLatestPrice) {
                        startUpAnim();
                    } else {
                        startDownAnim();
                    }
                    // 更新该位置的最后动画时间
                    lastAnimationTimes.put(position, now);
                }
            }

            cacheLatestPrice = goodsAllBean.latest_price;
        }

        private void startUpAnim() {
            // Both directions flash from transparent to a tint; only the colour resource differs.
            animateBackgroundColor(Color.TRANSPARENT, ContextCompat.getColor(mContext, R.color.color_up_anim));
        }

        private void startDownAnim() {
            animateBackgroundColor(Color.TRANSPARENT, ContextCompat.getColor(mContext, R.color.color_down_anim));
        }

        // ========= 通用方法：统一背景乍现 =========
        private void animateBackgroundColor(int fromColor, int toColor) {
            clearAnim(); // 旧动画取消，避免冲突
            // 乍现 (Flash)
            currentAnimator = ValueAnimator.ofArgb(fromColor, toColor);
            currentAnimator.setDuration(DURATION_TIME);
            currentAnimator.addUpdateListener(animation -> {
                if (view_bg != null)
                    view_bg.setBackgroundColor((int) animation.getAnimatedValue());
            });

            currentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 渐隐 (Fade Out)
                    ValueAnimator alphaExit = ValueAnimator.ofArgb(toColor, 0);
                    alphaExit.setDuration(DURATION_TIME);
                    alphaExit.addUpdateListener(anim -> {
                        if (view_bg != null)
                            view_bg.setBackgroundColor((int) anim.getAnimatedValue());
                    });
                    alphaExit.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            currentAnimator = null; // 动画彻底结束，标记为空
                        }
                    });
                    currentAnimator = alphaExit; // 标记当前正在运行的动画
                    alphaExit.start();
                }
            });
            currentAnimator.start(); // 启动乍现动画
        }

        private void clearAnim() {
            // Only a running animator is cancelled, but the field and background are reset in
            // every case, leaving the card transparent.
            if (currentAnimator != null && currentAnimator.isRunning()) {
                currentAnimator.cancel();
            }
            currentAnimator = null;
            if (view_bg != null)
                view_bg.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 释放资源方法
     */
    public void releaseResources() {
        // With the per-position times gone, the next price change at any position flashes without
        // waiting out the interval.
        lastAnimationTimes.clear();
    }
}
