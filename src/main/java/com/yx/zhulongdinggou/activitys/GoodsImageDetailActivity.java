/*
 * Shows one goods item passed in through the intent: its formatted price and name, plus a main
 * image and a detail image, both loaded with Glide and sized to the window width. A buy button
 * opens the order screen for the same item once the login check passes, and the back icon closes
 * the screen. A scroll listener on the content tracks the back icon's screen position. It fades a
 * title bar in once the icon has scrolled up under the status bar, and fades it out again when the
 * icon comes back.
 */
package com.yx.zhulongdinggou.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.Utils;
import com.yx.zhulongdinggou.view.TitleBar;
import com.zc.mychart.utils.FormatUtil;

public class GoodsImageDetailActivity extends BaseActivity {
    private ImageView iv_goods_img,iv_detail,iv_back;
    private TextView tv_goods_money,tv_goods_name,tv_go_trade;

    private ShopGoodsListBean mBean;
    private TitleBar tb_title;
    private ScrollView sv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is absent; initData then sets no text and loads no images.
        mBean = (ShopGoodsListBean) getIntent().getSerializableExtra("home_goods_model");

        // initData writes into the views, so it needs them already assigned by findViews.
        initData();
    }

    private void initData(){
        if(mBean!=null){
            // Log.e receives the goods_content_img value as a string.
            Log.e("art",String.valueOf(mBean.goods_content_img));
            tv_goods_money.setText(FormatUtil.formatDouble2(mBean.price));
            tv_goods_name.setText(mBean.name);



            Glide.with(mContext)
            .load(mBean.goods_content_img)
            .apply(GlideUtils.getImageDefaultOptions())
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource,
                                            Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    // The returned array is read as window width at index 0 and window height at
                    // index 1.
                    int[] widPei=Utils.getWindowWidth(GoodsImageDetailActivity.this);
                   int wWidth=widPei[0];

                    Double wHeight=(double)widPei[1];

                   // Height is scaled only on tall windows whose height-to-width ratio exceeds
                   // 1.7. For a 1080x2340 window (ratio about 2.17) and a 750x1500 image,
                   // widthScale is 1.44 and height becomes 2160. On a 1080x1800 window (ratio
                   // 1.67) the height stays at 1500 while the width is still set to 1080.
                   if(wHeight/wWidth>1.7f){
                       double widthScale = Double.valueOf(widPei[0]) / width;
                       height = (int)(height * widthScale);
                   }


            // These are LinearLayout params, while the main image gets RelativeLayout params; each
            // params class has to match the parent container of its view.
            ViewGroup.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams( widPei[0], height);

            iv_detail.setLayoutParams(layoutParams);
           iv_detail.setImageDrawable(resource);
                }
            });





            Glide.with(mContext)
                    .load(mBean.goods_img)
                    .apply(GlideUtils.getImageDefaultOptions())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            int[] widPei=Utils.getWindowWidth(GoodsImageDetailActivity.this);
                            int wWidth=widPei[0];

                            Double wHeight=(double)widPei[1];

                            if(wHeight/wWidth>1.7f){
                                double widthScale = Double.valueOf(widPei[0]) / width;
                                height = (int)(height * widthScale);
                            }


                            ViewGroup.LayoutParams layoutParams =
                                    new RelativeLayout.LayoutParams(widPei[0], height);

                            iv_goods_img.setLayoutParams(layoutParams);
                            iv_goods_img.setImageDrawable(resource);
                        }
                    });

        }
    }




    @Override
    protected int setContentView() {
        return R.layout.activity_goods_image_detail;
    }

    @Override
    protected void findViews() {

        iv_goods_img=findViewById(R.id.iv_goods_img);
        tv_goods_money=findViewById(R.id.tv_goods_money);
        tv_goods_name=findViewById(R.id.tv_goods_name);
        iv_detail=findViewById(R.id.iv_detail);
        tv_go_trade=findViewById(R.id.tv_go_trade);
        sv_content=findViewById(R.id.sv_content);
        tb_title=findViewById(R.id.tb_title);
        iv_back=findViewById(R.id.iv_back);
    }

    @Override
    protected void setListeners() {
        tv_go_trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isUserValidLogin())return;
                RouteUtil.toHomeAddGoodsOrderActivity(GoodsImageDetailActivity.this,mBean);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        sv_content.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int location[] = new int[2];
                iv_back.getLocationOnScreen(location);
                int statusBarHeight = 0;
                // The status bar height comes from the system dimen resource. If the lookup
                // returns 0, the height stays 0 and the title bar only appears once the icon is
                // above the top of the screen.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }

                // Compares the icon's bottom edge with the status bar's bottom. For example, with
                // a 60 px status bar, an icon at y -20 with height 40 ends at 20, which is under
                // the bar, so the title bar is shown.
                if(location[1]+iv_back.getHeight()<statusBarHeight){

                    // While a fade-out is still running the bar is VISIBLE, not GONE, so it is not
                    // shown again until that fade has ended.
                    if(tb_title.getVisibility()== View.GONE){
                        showTitleBar();
                    }

                }else{
                    if(tb_title.getVisibility()== View.VISIBLE){
                        hideTitleBar();
                    }

                }



            }
        });

    }


    private void showTitleBar() {
        if (tb_title.getVisibility() == View.GONE) {
            tb_title.setAlpha(0f);
            tb_title.setVisibility(View.VISIBLE);
            // Clearing the listener matters because the animator keeps the one set by
            // hideTitleBar; left in place, its onAnimationEnd would set the bar GONE right after
            // it faded in.
            tb_title.animate().alpha(1f).setDuration(200).setListener(null);
        }
    }

    private void hideTitleBar() {
        if (tb_title.getVisibility() == View.VISIBLE) {
            // The bar stays VISIBLE during the 200 ms fade and becomes GONE only when the
            // animation ends.
            tb_title.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tb_title.setVisibility(View.GONE);
                }
            });
        }
    }
}
