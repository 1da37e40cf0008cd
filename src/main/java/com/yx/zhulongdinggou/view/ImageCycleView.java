/*
 * setImageResources rebuilds the dot row and installs a fresh adapter over the caller's list. Both
 * the adapter and the cycle task read that shared list, and the adapter calls the listener for
 * every page it creates. A page-change listener keeps the long dot on the selected page, whether a
 * swipe or the timer moved it. The cycle task reposts itself on this view's handler, so it keeps
 * running until removeCallbacks stops it.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.ImageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one page per ImageItemBean with a dot row below. The images are loaded by the
 * listener (displayImage) and a tap reports the bean. startImageCycle() moves to the next page
 * every CYCLE_DELAY ms, wrapping to the first; pushImageCycle() pauses it.
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Used both as the first delay after startImageCycle and as the period between moves.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager pager_banner;
    private final LinearLayout viewGroup;
    private final List<ImageView> mDots = new ArrayList<>();
    /**
     * Starts empty, so the task and the adapter count 0 before setImageResources; after that it is
     * the caller's list itself.
     */
    private List<ImageItemBean> mImageList = new ArrayList<>();
    private ImageCycleViewListener mListener;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ImageItemBean info, int position, View imageView);
    }

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image the page is left alone, but the task still reposts.
            if (mImageList.size() > 1) {
                // Wraps with modulo: with 3 images, page 2 moves to (2 + 1) % 3 = 0.
                pager_banner.setCurrentItem((pager_banner.getCurrentItem() + 1) % mImageList.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
        pager_banner = findViewById(R.id.pager_banner);
        viewGroup = findViewById(R.id.viewGroup);
        pager_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setImageResources(List<ImageItemBean> imageList, ImageCycleViewListener listener) {
        mImageList = imageList;
        mListener = listener;
        // The old dots are removed first, so a second call does not add to them.
        viewGroup.removeAllViews();
        mDots.clear();
        for (int i = 0; i < imageList.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.leftMargin = params.rightMargin = 4;
            viewGroup.addView(dot, params);
            mDots.add(dot);
        }
        pager_banner.setAdapter(new BannerAdapter());
        // The first dot is marked directly, to match the page shown after a new adapter.
        showDot(0);
    }

    public void startImageCycle() {
        // Removing the task first keeps a single pending task when this is called more than once,
        // instead of stacking chains.
        removeCallbacks(mCycleTask);
        postDelayed(mCycleTask, CYCLE_DELAY);
    }

    public void pushImageCycle() {
        // Only cancels; the next startImageCycle waits a full CYCLE_DELAY before its first move.
        removeCallbacks(mCycleTask);
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            // Exactly one dot is long: at position 1 of 3 the row reads short, long, short.
            mDots.get(i).setImageResource(i == position ? R.drawable.indicator_long : R.drawable.indicator_short);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // bean and position are captured for each page, so a tap reports the page it was
            // created for.
            final ImageItemBean bean = mImageList.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onImageClick(bean, position, v);
                }
            });
            // The view is attached to the container before displayImage loads bean.img into it.
            container.addView(imageView);
            mListener.displayImage(bean.img, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Called when ViewPager drops a page outside the range it keeps; the view that served
            // as the key is removed.
            container.removeView((View) object);
        }
    }
}
