/*
 * A custom title bar that inflates its layout into itself and configures it from XML attributes:
 * background, left and right icons, left, right and title texts, text colors, status-bar top
 * padding and a bottom divider. Optional icons and texts are made visible only when their
 * attribute is present. Clicks on the four side controls go to a TitleBarListener. The left icon
 * falls back to the hosting BaseActivity's backActivity when no listener is set or when
 * onClickBack returns true. Setters change the title, background, right icon and right text
 * visibility after inflation.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private View rl_panel;
    private ImageView iv_left, iv_right;
    private TextView tv_title, tv_right, tv_left;
    /**
     * Read from attribute index 9. When true, the panel gets top padding equal to the status bar
     * height.
     */
    private boolean isTopPadding = true;
    private View view;
    private TitleBarListener mListener;
    private View title_bottom_line;
    /**
     * Read from attribute index 6. It decides whether the divider under the bar is shown.
     */
    private boolean showBottomLine = false;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflating with this view as root attaches the layout directly, so findViews searches
        // inside this view.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_title_bar, this);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews(view);
        initData(attrs);
    }

    private void findViews(View view) {
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        tv_title = view.findViewById(R.id.tv_title);
        tv_right = view.findViewById(R.id.tv_right);
        tv_left = view.findViewById(R.id.tv_left);
        rl_panel = view.findViewById(R.id.rl_panel);
        title_bottom_line = view.findViewById(R.id.title_bottom_line);

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }


    private void initData(AttributeSet attrs) {
        // The TypedArray is recycled at the end of initData, so every attribute must be read
        // before then. The background defaults to white when it is unset.
        TypedArray arr = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // attribute indices within R.styleable.TitleBar
        Drawable img = arr.getDrawable(1);
        Drawable imgRt = arr.getDrawable(2);
        int bgColor = arr.getColor(0, ContextCompat.getColor(mContext, R.color.white));
        String text = arr.getString(7);
        String rightText = arr.getString(4);
        String leftText = arr.getString(3);
        // A value of 0 means the color is not set, so the title keeps its layout color; a fully
        // transparent color therefore cannot be applied this way. The right text instead defaults
        // to gray.
        int titleColor = arr.getColor(8, 0);
        int rtColor = arr.getColor(5, ContextCompat.getColor(mContext, R.color.color_gray_03));
        isTopPadding = arr.getBoolean(9, true);
        showBottomLine = arr.getBoolean(6, false);

        if (isTopPadding) {
            // Looks up the system status bar height by name. getIdentifier returns 0 when the
            // resource is not found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            int height;
            if (resourceId > 0) {
                height = getResources().getDimensionPixelSize(resourceId);
            } else {
                // The fallback is 30 dp converted to pixels with rounding. At density 3.0, 30 ×
                // 3.0 + 0.5 = 90.5, which truncates to 90 px.
                height = (int) (30 * getResources().getDisplayMetrics().density + 0.5f);
            }
            rl_panel.setPadding(0, height, 0, 0);

        }
        rl_panel.setBackgroundColor(bgColor);

        // Icons and side texts keep their layout visibility unless their attribute is given;
        // setting them here also makes them visible.
        if (img != null) {
            iv_left.setImageDrawable(img);
            iv_left.setVisibility(View.VISIBLE);
        }
        if (imgRt != null) {
            iv_right.setImageDrawable(imgRt);
            iv_right.setVisibility(View.VISIBLE);
        }
        if (text != null) {
            tv_title.setText(text);
        }
        if (rightText != null) {
            tv_right.setText(rightText);
            tv_right.setVisibility(View.VISIBLE);
        }
        if (leftText != null) {
            tv_left.setText(leftText);
            tv_left.setVisibility(View.VISIBLE);
        }

        if (titleColor != 0) tv_title.setTextColor(titleColor);
        if (rtColor != 0) tv_right.setTextColor(rtColor);

        // The divider's visibility is set in both branches, so the layout's default for it does
        // not matter.
        if (showBottomLine) {
            title_bottom_line.setVisibility(VISIBLE);
        } else {
            title_bottom_line.setVisibility(GONE);
        }

        arr.recycle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // When onClickBack returns false, the listener handles the tap through
                // onLeftClick. When it returns true, or no listener is set, the bar goes back
                // through mContext, which must be a BaseActivity for the cast.
                if (mListener != null && !mListener.onClickBack()) {
                    mListener.onLeftClick();
                } else {
                    ((BaseActivity) mContext).backActivity();
                }

                break;
            case R.id.tv_left:
                // Without a listener, taps on the side controls do nothing.
                if (mListener != null) mListener.onLeftClick();
                break;
            case R.id.iv_right:
                if (mListener != null) mListener.onRightClick();
                break;
            case R.id.tv_right:
                if (mListener != null) mListener.onRightClick();
                break;
        }
    }

    public void setTitle(String text) {
        tv_title.setText(text);
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.mListener = listener;
    }

    public void setImage(String url) {
    }

    /**
     * Takes a color resource id rather than a color value, and resolves it through ContextCompat.
     */
    public void setTitleBackgroud(int color) {
        rl_panel.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * A resId of 0 hides the right icon instead of loading a drawable.
     */
    public void setTitleRtImage(int resId) {
        if (resId != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            iv_right.setImageDrawable(drawable);
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }

    }

    public void setTitleRightVisible(int visible) {
        tv_right.setVisibility(visible);
    }

    /**
     * onClickBack decides who handles the back icon: returning false sends the tap to onLeftClick,
     * and returning true lets the activity go back.
     */
    public interface TitleBarListener {
        void onLeftClick();

        boolean onClickBack();

        void onRightClick();
    }
}
