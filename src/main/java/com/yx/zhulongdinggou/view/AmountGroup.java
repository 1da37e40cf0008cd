/*
 * A compound view that inflates three radio rows into itself and turns a tap in any of them into a
 * single amount position for the listener. The short row is shown first. Each of its amount
 * buttons checks a matching button in the top or bottom row, and its "more" button swaps it out
 * for those two rows. The top and bottom rows report positions 1–5 and 6–10, and each clears the
 * other, so at most one button is checked across both. All clearing goes through clearRadioGroup,
 * which detaches this view as listener while it runs, so a clear never reaches the handlers as a
 * new choice.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.yx.zhulongdinggou.R;

public class AmountGroup extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private Context mContext;
    private int mCheckId;
    private boolean isDark;

    /**
     * rg_short is the compact row; rg_top and rg_bottom together form the expanded set and are
     * treated as one choice split over two groups.
     */
    private RadioGroup rg_short, rg_top, rg_bottom;

    private AmountGroupListener mListener;

    /**
     * Called with 1 to 10, taken from which top or bottom button was checked.
     */
    public interface AmountGroupListener {
        void onCheckedAmount(int position);
    }

    public AmountGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_amount_group, this, true);
        findViews(view);
        setListeners();
    }

    private void findViews(View view) {
        rg_short = (RadioGroup) view.findViewById(R.id.rg_short);
        rg_top = (RadioGroup) view.findViewById(R.id.rg_top);
        rg_bottom = (RadioGroup) view.findViewById(R.id.rg_bottom);
    }

    /**
     * All three rows share one callback; onCheckedChanged tells them apart by group id.
     */
    private void setListeners() {
        rg_short.setOnCheckedChangeListener(this);
        rg_top.setOnCheckedChangeListener(this);
        rg_bottom.setOnCheckedChangeListener(this);
    }

    public void setAmountGroupListener(AmountGroupListener listener) {
        mListener = listener;
    }

    /**
     * Resets to the collapsed state with nothing checked, then checks the first short button. That
     * check goes through the listener re-attached by clearRadioGroup, so it runs onShortChecked
     * exactly as a user tap would.
     */
    public void init() {
        clearRadioGroup(rg_short);
        clearRadioGroup(rg_top);
        clearRadioGroup(rg_bottom);
        rg_short.setVisibility(View.VISIBLE);
        rg_top.setVisibility(GONE);
        rg_bottom.setVisibility(GONE);

        ((RadioButton) rg_short.getChildAt(0)).setChecked(true);
        setShortTextColor(rg_short.getChildAt(0).getId());
        setOpenTextColor(rg_top.getChildAt(0).getId());
    }

    public void setDark(boolean dark) {
        isDark = dark;
    }

    public void setShortTextColor(int id) {

    }

    public void setOpenTextColor(int id) {

    }

    /**
     * Sets the same drawable on every child of all three rows, whether or not the row is visible.
     */
    public void setBackgroundStyle(int background) {
        for (int i = 0; i < rg_short.getChildCount(); i++) {
            rg_short.getChildAt(i).setBackgroundResource(background);
        }
        for (int j = 0; j < rg_top.getChildCount(); j++) {
            rg_top.getChildAt(j).setBackgroundResource(background);
        }
        for (int j = 0; j < rg_bottom.getChildCount(); j++) {
            rg_bottom.getChildAt(j).setBackgroundResource(background);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_bottom:
                onBottomChecked(checkedId);
                break;

            case R.id.rg_short:
                onShortChecked(checkedId);
                break;

            case R.id.rg_top:
                onTopChecked(checkedId);
                break;
        }
    }

    /**
     * Maps short buttons onto the expanded rows: amount1 to top index 0, amount2 to top index 1,
     * amount5 to top index 4, and amount10 to bottom index 4. Checking these runs onTopChecked or
     * onBottomChecked, which notify the listener. rb_more only changes visibility and reports
     * nothing, and an id not listed skips straight to setShortTextColor.
     */
    private void onShortChecked(int id) {
        switch (id) {
            case R.id.rb_amount1:
                ((RadioButton) rg_top.getChildAt(0)).setChecked(true);
                break;
            case R.id.rb_amount2:
                ((RadioButton) rg_top.getChildAt(1)).setChecked(true);
                break;
            case R.id.rb_amount5:
                ((RadioButton) rg_top.getChildAt(4)).setChecked(true);
                break;
            case R.id.rb_amount10:
                ((RadioButton) rg_bottom.getChildAt(4)).setChecked(true);
                break;

            case R.id.rb_more:
                rg_short.setVisibility(GONE);
                rg_top.setVisibility(VISIBLE);
                rg_bottom.setVisibility(VISIBLE);
                break;
        }

        setShortTextColor(id);
    }

    private void onTopChecked(int id) {
        // Clearing the bottom row silently keeps only one expanded button checked, and stops
        // onBottomChecked from firing for the cleared row.
        clearRadioGroup(rg_bottom);

        switch (id) {
            case R.id.rb_1:
                mListener.onCheckedAmount(1);
                break;
            case R.id.rb_2:
                mListener.onCheckedAmount(2);
                break;
            case R.id.rb_3:
                mListener.onCheckedAmount(3);
                break;
            case R.id.rb_4:
                mListener.onCheckedAmount(4);
                break;
            case R.id.rb_5:
                mListener.onCheckedAmount(5);
                break;
        }

        setOpenTextColor(id);
    }

    /**
     * The mirror of onTopChecked for positions 6 to 10; it clears the top row first for the same
     * reason.
     */
    private void onBottomChecked(int id) {
        clearRadioGroup(rg_top);

        switch (id) {
            case R.id.rb_6:
                mListener.onCheckedAmount(6);
                break;
            case R.id.rb_7:
                mListener.onCheckedAmount(7);
                break;
            case R.id.rb_8:
                mListener.onCheckedAmount(8);
                break;
            case R.id.rb_9:
                mListener.onCheckedAmount(9);
                break;
            case R.id.rb_10:
                mListener.onCheckedAmount(10);
                break;
        }

        setOpenTextColor(id);
    }

    /**
     * RadioGroup.clearCheck fires the checked-change callback with -1, so the listener is removed
     * first. It is re-attached afterwards so the next user tap is handled again.
     */
    private void clearRadioGroup(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(this);
    }

}
