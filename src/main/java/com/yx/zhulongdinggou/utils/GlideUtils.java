/*
 * Builds Glide RequestOptions presets and applies them in one-line loaders that put a URL into an
 * ImageView. The circle and rounded presets cache both source and transformed results on disk
 * (DiskCacheStrategy.ALL). The default and fit-center presets let Glide choose (AUTOMATIC) and
 * keep the memory cache enabled. Each getter returns a new options object per call, so a caller
 * can modify one without touching other loads.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * type goes straight to RoundedCorners as the corner radius in pixels; for example 20 rounds
     * each corner with a 20 px radius.
     */
    public static RequestOptions getImageRoundOptions(int type) {
        RequestOptions mRoundOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(new RoundedCorners(type));
        return mRoundOptions;
    }

    /**
     * Starts from RequestOptions.centerCropTransform(), so the image is cropped to fill the view.
     */
    public static RequestOptions getImageDefaultOptions() {
        RequestOptions mImageOptions = RequestOptions.centerCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);//是否跳过过内存缓存
        return mImageOptions;
    }

    /**
     * fitCenter scales the whole image to fit inside the view with its aspect ratio kept, instead
     * of cropping.
     */
    public static RequestOptions getFitxyImageDefaultOptions() {
        RequestOptions mImageOptions = new RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);
        return mImageOptions;
    }

    public static RequestOptions getImageCircleOptions() {
        RequestOptions mCircleOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(new CircleCrop());
        return mCircleOptions;
    }

    public static void showImageCircleOptions(Context context, String url, ImageView imageView) {
        // Glide.with(context) binds the request to that context's lifecycle, so the load is
        // cancelled when that lifecycle ends.
        Glide.with(context).load(url)
                .apply(getImageCircleOptions())
                .into(imageView);
    }

    public static void showImageRoundOptions(Context context, String url, ImageView imageView, int type) {
        Glide.with(context).load(url)
                .apply(getImageRoundOptions(type))
                .into(imageView);
    }

    public static void showImageOptions(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(getImageDefaultOptions())
                .into(imageView);
    }

    public static void showImageFitxyOptions(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(getFitxyImageDefaultOptions())
                .into(imageView);
    }

}
