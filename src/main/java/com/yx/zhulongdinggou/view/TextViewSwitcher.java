/*
 * The constructor reads five attributes, applies the autostart flag and the interval, and loads
 * the in and out animations with one shared duration. setAdapter rebuilds the children from a
 * RollingTextAdapter. One click listener on the whole flipper maps a tap to the index of the
 * displayed child.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.RollingTextAdapter;

/**
 * Rolling notice bar: shows the adapter's items one at a time and flips to the next every
 * flipInterval ms once startFlipping() is called (or at once with autoStart). A tap reports the
 * position of the item on show.
 */
public class TextViewSwitcher extends ViewFlipper {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public TextViewSwitcher(Context context) {
        this(context, null);
    }

    public TextViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewSwitcher);
        boolean autoStart = array.getBoolean(R.styleable.TextViewSwitcher_autoStart, false);
        // Defaults are 500 ms per animation, 3000 ms between flips, and rolling_text_in and
        // rolling_text_out.
        int flipDuration = array.getInt(R.styleable.TextViewSwitcher_flipDuration, 500);
        int flipInterval = array.getInt(R.styleable.TextViewSwitcher_flipInterval, 3000);
        int inAnimation = array.getResourceId(R.styleable.TextViewSwitcher_inAnimation, R.anim.rolling_text_in);
        int outAnimation = array.getResourceId(R.styleable.TextViewSwitcher_outAnimation, R.anim.rolling_text_out);
        array.recycle();

        // With autoStart on, ViewFlipper begins flipping once the view is attached to a window.
        setAutoStart(autoStart);
        setFlipInterval(flipInterval);
        Animation in = AnimationUtils.loadAnimation(context, inAnimation);
        // flipDuration overrides any duration set in the animation resource.
        in.setDuration(flipDuration);
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(context, outAnimation);
        out.setDuration(flipDuration);
        setOutAnimation(out);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback fires without a listener or when there are no items. The displayed
                // index equals the adapter position, because children are added in adapter order.
                if (mListener != null && getChildCount() > 0) {
                    mListener.onClick(getDisplayedChild());
                }
            }
        });
    }

    /**
     * Replaces all items with the adapter's views, starting again at the first one.
     */
    public void setAdapter(RollingTextAdapter adapter) {
        // Flipping stays stopped afterwards; call startFlipping() again to resume.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is reused: convertView is always null, so each position gets a new view.
            addView(adapter.getView(getContext(), null, i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
