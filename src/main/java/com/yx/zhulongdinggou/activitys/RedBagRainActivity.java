/*
 * Shows a red-packet rain event made of timed sessions and lets the user claim one packet in the
 * session that is running. initData fetches the sessions, fills one of three time slots per
 * session through setTimeView, and counts the sessions by status. setProgressView then sizes the
 * progress image from those counts and sets mEnable. The draw button reads mEnable to either
 * refuse the tap or call drawRedBag, and a successful draw runs initData again to refresh the
 * screen and mEnable. The same list also feeds the record adapter.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.RedBagRecordAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.RedBagBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.AppUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.CommonRuleDialog;

import java.util.ArrayList;
import java.util.List;

public class RedBagRainActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back, iv_progress, iv_one, iv_two, iv_three;
    private TextView tv_rule, tv_draw, tv_result_one, tv_result_two, tv_result_three, tv_time_one, tv_time_two, tv_time_three;

    private RecyclerView rv_record;
    private RedBagRecordAdapter redBagRecordAdapter;
    /**
     * Replaced by each non-empty server result. setProgressView reads the running session's
     * integral from it.
     */
    private List<RedBagBean> mRedBagBeanList = new ArrayList<>();

    //0不在活动时间 1已领取 2可以领取
    private int mEnable;
    /**
     * Shown as-is by CommonRuleDialog when the rule text is tapped.
     */
    private String mRule = "1.交易日的 12:00   16:00   20:00  三个准点发放50000积分共计  100个  抢完为止\n2.参与条件:完成首充并有现金下单的用户,每个用户每场只能领取一次\n3、积分可在积分商城兑换代金券，100积分等于1元代金券，等级越高可享受更多兑换折扣。\n4、如使用非正常手段套取活动奖励，一经核实，奖励不予发放，并进行封号处理";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_red_bag_rain;
    }

    @Override
    protected void findViews() {
        iv_back = $(R.id.iv_back);
        tv_rule = $(R.id.tv_rule);
        tv_draw = $(R.id.tv_draw);
        iv_progress = $(R.id.iv_progress);
        iv_one = $(R.id.iv_one);
        tv_time_one = $(R.id.tv_time_one);
        tv_result_one = $(R.id.tv_result_one);
        iv_two = $(R.id.iv_two);
        tv_time_two = $(R.id.tv_time_two);
        tv_result_two = $(R.id.tv_result_two);
        iv_three = $(R.id.iv_three);
        tv_time_three = $(R.id.tv_time_three);
        tv_result_three = $(R.id.tv_result_three);

        rv_record = $(R.id.rv_record);
        // The records list scrolls vertically and gets its data later, through setRedBagBeanList
        // in initData.
        rv_record.setLayoutManager(new LinearLayoutManager(mContext));
        redBagRecordAdapter = new RedBagRecordAdapter();
        rv_record.setAdapter(redBagRecordAdapter);

    }

    @Override
    protected void setListeners() {
        tv_draw.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_draw) {
            //抽取红包
            if (FastClickUtil.isFastClick())
                return;
            if (this.mEnable == 0) {
                ToastUtil.showToast(mContext, "未在活动时间范围内，请退出重新刷新！");
            } else if (mEnable == 1) {
                ToastUtil.showToast(mContext, "已抢到红包，请勿重复领取！");
            } else {
                loading();
                // After a successful draw, initData fetches the list again. That refresh sets
                // mEnable to 1 once the session's integral is filled in, so a second tap is
                // refused.
                mAppAction.drawRedBag(new ActionCallbackListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        cancelLoading();
                        initData();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        cancelLoading();
                        ToastUtil.showToast(mContext, message);
                    }
                });
            }
        } else if (v == iv_back) {
            backActivity();
        } else if (v == tv_rule) {
            // A new dialog is built on each tap with the current rule text.
            CommonRuleDialog dialog = new CommonRuleDialog(mContext, mRule);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void initData() {
        // Also runs after each successful draw. An empty list returns early, so the views and
        // mEnable keep their last values, which is 0 on first load.
        mAppAction.getRedBagList(new ActionCallbackListener<List<RedBagBean>>() {
            @Override
            public void onSuccess(List<RedBagBean> data) {
                if (data.size() == 0) {
                    return;
                }
                // Must be set before setProgressView, which reads the running session's integral
                // from this list.
                mRedBagBeanList = data;
                int currentActivity = -1;
                int finishActivity = -1;
                int nextSum = 0;
                int finishSum = 0;
                // Status 0 adds to nextSum, status 1 records its index as currentActivity, and
                // status 2 records its index as finishActivity and adds to finishSum. A later
                // match overwrites an earlier index.
                for (int i = 0; i < data.size(); i++) {
                    setTimeView(i, data.get(i));

                    if (data.get(i).status == 0) {
                        nextSum++;
                    } else if (data.get(i).status == 1) {
                        currentActivity = i;
                    } else if (data.get(i).status == 2) {
                        finishActivity = i;
                        finishSum++;
                    }
                }
                setProgressView(currentActivity, finishActivity, nextSum, finishSum);
                redBagRecordAdapter.setRedBagBeanList(data);
            }

            // Failures are ignored, so the screen keeps whatever it last showed.
            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    /**
     * 进度条
     */

    private void setProgressView(int currentActivity, int finishActivity, int nextSum, int finishSum) {
        // With no running session, taps are refused. Statuses [2,2,0] give finishActivity 1 and a
        // width of dp2px(120), while [0,0,0] give nextSum 3 and a width of 0.
        if (currentActivity == -1) {
            //三场红包都未开始
            if (nextSum == 3) {
                iv_progress.getLayoutParams().width = 0;
            } else if (finishSum == 3) {
                //三场红包都已经结束
                iv_progress.getLayoutParams().width = AppUtils.dp2px(211);
            } else if (finishActivity == 0) {
                iv_progress.getLayoutParams().width = AppUtils.dp2px(20);
            } else if (finishActivity == 1) {
                iv_progress.getLayoutParams().width = AppUtils.dp2px(120);
            }
            mEnable = 0;
        } else {
            // The width follows the running index. Statuses [2,1,0] give currentActivity 1 and a
            // width of dp2px(120).
            if (currentActivity == 0) {
                iv_progress.getLayoutParams().width = AppUtils.dp2px(20);
            } else if (currentActivity == 1) {
                iv_progress.getLayoutParams().width = AppUtils.dp2px(120);
            } else if (currentActivity == 2) {
                iv_progress.getLayoutParams().width = AppUtils.dp2px(210);
            }
            //第几场红包
            if (mRedBagBeanList.get(currentActivity).integral != null) {
                //已领取
                mEnable = 1;
            } else {
                mEnable = 2;
            }
        }
        // Changing the width in the existing LayoutParams does not lay the view out again by
        // itself. This call applies the new width.
        iv_progress.requestLayout();
    }

    /**
     * 时间
     */

    private void setTimeView(int i, RedBagBean redBagBean) {
        // Index 0 fills the first slot, index 1 the second, and every other index writes to the
        // third slot. A status outside 0 to 2 leaves that slot's image and result text unchanged.
        if (i == 0) {
            if (redBagBean.status == 0) {
                iv_one.setImageResource(R.drawable.ic_red_bag_false);
                tv_result_one.setText("未开始");
            } else if (redBagBean.status == 1) {
                iv_one.setImageResource(R.drawable.ic_red_bag_true);
                tv_result_one.setText("正在进行中");
            } else if (redBagBean.status == 2) {
                iv_one.setImageResource(R.drawable.ic_red_bag_true);
                tv_result_one.setText("已结束");
            }
            // The start time is set for every status.
            tv_time_one.setText(redBagBean.startTime);
        } else if (i == 1) {
            if (redBagBean.status == 0) {
                iv_two.setImageResource(R.drawable.ic_red_bag_false);
                tv_result_two.setText("未开始");
            } else if (redBagBean.status == 1) {
                iv_two.setImageResource(R.drawable.ic_red_bag_true);
                tv_result_two.setText("正在进行中");
            } else if (redBagBean.status == 2) {
                iv_two.setImageResource(R.drawable.ic_red_bag_true);
                tv_result_two.setText("已结束");
            }

            tv_time_two.setText(redBagBean.startTime);
        } else {
            if (redBagBean.status == 0) {
                iv_three.setImageResource(R.drawable.ic_red_bag_false);
                tv_result_three.setText("未开始");
            } else if (redBagBean.status == 1) {
                iv_three.setImageResource(R.drawable.ic_red_bag_true);
                tv_result_three.setText("正在进行中");
            } else if (redBagBean.status == 2) {
                iv_three.setImageResource(R.drawable.ic_red_bag_true);
                tv_result_three.setText("已结束");
            }
            tv_time_three.setText(redBagBean.startTime);
        }
    }
}
