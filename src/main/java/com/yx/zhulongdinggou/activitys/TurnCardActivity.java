/*
 * Runs a one-card draw. On creation it asks the server for an existing draw; a result shows the
 * drawn side with its prize, a failure with one exact message shows the undrawn face, and other
 * failures only show a toast. Tapping the draw text or the card face requests a draw and flips the
 * card to its back. setCardStatus switches the screen between the two states and reads the prize
 * text from mCardBean, so each success callback stores the bean before the drawn state is shown.
 */
package com.yx.zhulongdinggou.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.TurnCardBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.ToastUtil;

public class TurnCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_draw;
    private ImageView iv_front;
    private RelativeLayout rl_back;
    private TextView tv_prize;
    private TextView tv_count;
    /**
     * Latest result from the server; setCardStatus(true) reads its cn field for the prize text.
     */
    private TurnCardBean mCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The existing draw result is requested once each time the activity is created.
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_turn_card;
    }

    @Override
    protected void findViews() {
        iv_back = $(R.id.iv_back);
        tv_draw = $(R.id.tv_draw);
        iv_front = $(R.id.iv_front);
        rl_back = $(R.id.rl_back);
        tv_prize = $(R.id.tv_prize);
        tv_count = $(R.id.tv_count);
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_draw.setOnClickListener(this);
        iv_front.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            backActivity();
        } else if (v == tv_draw) {
            flipCard();
        } else if (v == iv_front) {
            flipCard();
        }
    }

    private void initData() {

        mAppAction.getTurnCardList(new ActionCallbackListener<TurnCardBean>() {
            @Override
            public void onSuccess(TurnCardBean data) {

                mCardBean = data;
                setCardStatus(true);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Only a failure with this exact message is treated as not yet drawn and enables
                // drawing; any other failure shows its message and leaves the views as the layout
                // set them.
                if (message.equals("暂无数据")){
                    setCardStatus(false);
                }else {
                    ToastUtil.showToast(mContext,message);
                }

            }
        });

    }

    private void flipCard() {
        // The loading indicator is dismissed in both callbacks before anything else happens.
        loading();
        mAppAction.drawTurnCard(new ActionCallbackListener<TurnCardBean>() {
            @Override
            public void onSuccess(TurnCardBean data) {
                cancelLoading();
                mCardBean = data;
                AnimatorSet set = new AnimatorSet();
                // The face turns edge-on from 0 to 90 degrees, then the back turns in from -90 to
                // 0; setDuration applies to each child, so the flip takes about one second.
                set.playSequentially(
                        ObjectAnimator.ofFloat(iv_front, "rotationY", 0, 90),
                        ObjectAnimator.ofFloat(rl_back, "rotationY", -90, 0)
                );
                set.setDuration(500);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The drawn state and prize text are shown only after the flip ends, and
                        // bringToFront puts the back above the face.
                        setCardStatus(true);
                        rl_back.bringToFront();
                    }
                });
                set.start();

            }

            @Override
            public void onFailure(String errorCode, String message) {
                cancelLoading();
                ToastUtil.showToast(mContext, message);

            }
        });

    }

    private void setCardStatus(boolean isDrawed) {
        if (isDrawed) {
            // The remaining draw count is fixed text: 0 once drawn, 1 before.
            tv_count.setText(" 0 ");
            iv_front.setVisibility(View.GONE);
            rl_back.setVisibility(View.VISIBLE);
            tv_draw.setEnabled(false);
            tv_prize.setText(mCardBean.cn);
        } else {
            tv_count.setText(" 1 ");
            iv_front.setVisibility(View.VISIBLE);
            rl_back.setVisibility(View.GONE);
            tv_draw.setEnabled(true);
        }
    }
}
