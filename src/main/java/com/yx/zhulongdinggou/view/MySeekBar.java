/*
 * Abstract seek-bar panel that converts a point count into a profit/loss percentage and a money
 * amount. A subclass supplies the layout through setContentView, and that layout must contain
 * every id looked up in the constructor. Progress is an offset from minValue. Drags, the add and
 * subtract buttons and setValue all change progress, and onProgressChanged then recomputes the
 * labels from the current unit price, per-point profit and amount. setMaxMinValue should run
 * before setValue or getValue, since both depend on minValue.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.yx.zhulongdinggou.R;
import com.zc.mychart.utils.ArithUtil;
import com.zc.mychart.utils.FormatUtil;

/**
 * 自定义 : SeekBar
 */
public abstract class MySeekBar extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    protected View mView;
    protected Context mContext;

    protected TextView tv_value;
    protected TextView tv_describe;
    protected TextView tv_change_remark;
    protected TextView tv_min;
    protected TextView tv_max;
    protected SeekBar sb_progress;
    protected View bt_sub;
    protected View bt_add;

    protected double mSingleProfit = 1;//	每1点的盈亏(用户输入)
    protected double mAmount = 1; //	交易总件数
    protected double mUnitPrice = 1; 	//	商品单价(分)

    /**
     * minValue and maxValue are stored clamped to zero or more; progress 0 corresponds to minValue
     * points.
     */
    protected int minValue = 0;
    protected int maxValue = 0;
    private boolean isFormatZero = false;//是否转化盈损止盈为0,这时0即指不限

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // This call runs inside the superclass constructor, before any subclass field
        // initializers, so the subclass must not rely on its own fields here.
        mView = setContentView();
        tv_value = mView.findViewById(R.id.tv_value);
        tv_describe = mView.findViewById(R.id.tv_describe);
        tv_change_remark = mView.findViewById(R.id.tv_change_remark);
        tv_min = mView.findViewById(R.id.tv_min);
        tv_max = mView.findViewById(R.id.tv_max);
        sb_progress = mView.findViewById(R.id.sb_progress);
        bt_sub = mView.findViewById(R.id.bt_sub);
        bt_add = mView.findViewById(R.id.bt_add);
        bt_add.setOnClickListener(this);
        bt_sub.setOnClickListener(this);
        sb_progress.setOnSeekBarChangeListener(this);

        // Index 0 is the only attribute read; true hides both range labels.
        TypedArray arr = mContext.obtainStyledAttributes(attrs, R.styleable.MySeeekBar);
        boolean isHideMaxMin = arr.getBoolean(0, false);
        if (isHideMaxMin) {
            tv_max.setVisibility(GONE);
            tv_min.setVisibility(GONE);
        }
        arr.recycle();
    }

    protected abstract View setContentView();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sub://减
                // Each press moves one progress step and stays within 0 to max; setProgress fires
                // onProgressChanged, which recalculates the labels.
                if (sb_progress.getProgress() > 0) {
                    sb_progress.setProgress(sb_progress.getProgress() - 1);
                }
                break;
            case R.id.bt_add://加
                if (sb_progress.getProgress() < sb_progress.getMax()) {
                    sb_progress.setProgress(sb_progress.getProgress() + 1);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        calculateProfitAndLoss();
    }

    /**
     * 计算点数
     */
    public void calculateProfitAndLoss() {
        // With isFormatZero set, progress 0 means no limit, so the remark is hidden and no
        // percentage is shown.
        if (getProgress() == 0 && isFormatZero) {
            tv_value.setText("不限");
            tv_change_remark.setVisibility(GONE);
        } else {
            int point = getProgress() + minValue;//点数;
            // Example: unit price 100, per-point profit 0.5, amount 2, minValue 0 and progress 10
            // give droppingPoint 200 and 10/200 = 0.05, shown as 5%; the remark money is 10 × (0.5
            // × 2) = 10.
            double droppingPoint = ArithUtil.div(mUnitPrice, mSingleProfit);//跌点

            //盈亏率：点数除以跌点，保留四位小数后乘以100
            double proportion = ArithUtil.round(ArithUtil.div(point, droppingPoint), 4);
            proportion = ArithUtil.mul(proportion, 100);
            tv_value.setText(FormatUtil.formatDouble2(proportion) + "%");
            tv_change_remark.setVisibility(VISIBLE);
            tv_change_remark.setText("(" + point + "点 "
                    + FormatUtil.formatDouble2(ArithUtil.mul(point, mSingleProfit * mAmount))
                    + "元)");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The buttons are disabled only while the thumb is being dragged; onStopTrackingTouch
        // re-enables them.
        bt_sub.setEnabled(false);
        bt_add.setEnabled(false);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        bt_add.setEnabled(true);
        bt_sub.setEnabled(true);
    }

    public void setMaxMinValue(int maxValue, int minValue, boolean isFormatZero) {
        int clampedMin = minValue < 0 ? 0 : minValue;
        this.minValue = clampedMin;
        this.maxValue = maxValue < 0 ? 0 : maxValue;
        this.isFormatZero = isFormatZero;
        // The bar spans maxValue minus the clamped minimum; for example, max 50 and min 10 give 40
        // steps, where progress 0 means 10 points.
        sb_progress.setMax(maxValue - clampedMin);
        tv_max.setText(maxValue + "点");
        // In format-zero mode the lower label reads "不限" instead of showing the minimum.
        if (!isFormatZero) {
            tv_min.setText(minValue + "点");
        } else {
            tv_min.setText("不限");
        }
    }

    public void setTitleColor(@ColorInt int color) {
        tv_describe.setTextColor(color);
    }

    public void setValue(int value) {
        // Converts points to progress; for example, min 10 and value 25 give progress 15.
        sb_progress.setProgress(value - minValue);
    }

    public int getValue() {
        // Returns 0 at the unlimited position and otherwise the same point count that
        // calculateProfitAndLoss labels.
        if (sb_progress.getProgress() == 0 && isFormatZero) {
            return 0;
        } else {
            return sb_progress.getProgress() + minValue;
        }
    }

    public int getProgress() {
        return sb_progress.getProgress();
    }

    public void setSingleProfit(double mSingleProfit) {
        // Zero is ignored, so the divisor used in calculateProfitAndLoss keeps its previous
        // nonzero value (initially 1).
        if (mSingleProfit != 0) this.mSingleProfit = mSingleProfit;
    }

    public void setAmount(int amout) {
        // Nothing is recalculated here; the labels update on the next progress change or on an
        // explicit calculateProfitAndLoss call.
        this.mAmount = amout;
    }

    public void setUnitPrice(double mUnitPrice) {
        // Like setAmount, this only stores the price and does not refresh the labels.
        this.mUnitPrice = mUnitPrice;
    }
}
