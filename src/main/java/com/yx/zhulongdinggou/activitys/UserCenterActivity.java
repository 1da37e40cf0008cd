/*
 * Shows the user's profile card: header, nickname, the is_great_people badge, member-level
 * styling, the points-exchange discount and experience progress. It also links to the screens that
 * change or explain these values. All values come from the locally stored UserInfoBean through
 * setViewDatas. That method runs on resume and again when the user-update event arrives, so the
 * card first shows the stored data and then the refreshed copy.
 */
package com.yx.zhulongdinggou.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.MedalUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.text.DecimalFormat;

/**
 * 个人中心: header and nickname (both editable), member level with its rights and experience.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_header;
    private ImageView iv_header;
    private LinearLayout ll_nick_name;
    private TextView tv_nick_name;
    private ImageView iv_great_people;
    private RelativeLayout vip_center_header;
    private ImageView iv_vip;
    private TextView tv_level_name;
    private TextView tv_rate_number;
    private TextView tv_experience_desc;
    private ProgressBar pb_experience;
    private TextView tv_experience_log;
    private TextView tv_go_check_rights;

    @Override
    protected int setContentView() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void findViews() {
        rl_header = $(R.id.rl_header);
        iv_header = $(R.id.iv_header);
        ll_nick_name = $(R.id.ll_nick_name);
        tv_nick_name = $(R.id.tv_nick_name);
        iv_great_people = $(R.id.iv_great_people);
        vip_center_header = $(R.id.vip_center_header);
        iv_vip = $(R.id.iv_vip);
        tv_level_name = $(R.id.tv_level_name);
        tv_rate_number = $(R.id.tv_rate_number);
        tv_experience_desc = $(R.id.tv_experience_desc);
        pb_experience = $(R.id.pb_experience);
        tv_experience_log = $(R.id.tv_experience_log);
        tv_go_check_rights = $(R.id.tv_go_check_rights);
    }

    @Override
    protected void setListeners() {
        rl_header.setOnClickListener(this);
        ll_nick_name.setOnClickListener(this);
        tv_experience_log.setOnClickListener(this);
        tv_go_check_rights.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored profile at once, then reloads it: the header and nickname screens do
        // not update the stored copy, and the reload answers with event 102.
        setViewDatas();
        myApplication.updateUserDetail();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only the user-update event redraws the card; other events reach the base class alone.
        if (eventCenter.getEventCode() == EventConstants.EVENTCODE_UPDATE_USER) {
            setViewDatas();
        }
    }

    private void setViewDatas() {
        UserInfoBean bean = DataUtils.getUserInfo(mContext);
        // The header is drawn round-cropped; the nickname and badge come from the same stored
        // bean.
        GlideUtils.showImageCircleOptions(mContext, bean.header, iv_header);
        tv_nick_name.setText(bean.nickname);
        iv_great_people.setVisibility(bean.is_great_people ? View.VISIBLE : View.GONE);

        // The level drives four things in step: background, tag icon, progress-bar colour and
        // level name, all mapped by MedalUtils.
        MedalUtils.setUserCenterLevelBg(bean.level, vip_center_header);
        MedalUtils.setUserCenterLevelTag(bean.level, iv_vip);
        MedalUtils.setUserCenterLevelProgressColor(mContext, bean.level, pb_experience);
        tv_level_name.setText(MedalUtils.getUserLevelName(bean.level));
        // discount is on a tenths scale (as in PointsMallAdapter): 10 means full price, 9.5 means
        // 95% of the points.
        if (bean.discount >= 10) {
            tv_rate_number.setText("积分兑换商品：原价");
        } else {
            // DecimalFormat("0.##") keeps at most two decimals and drops trailing zeros, so 9.5
            // shows as 9.5折 and 8.0 as 8折.
            tv_rate_number.setText("积分兑换商品：" + new DecimalFormat("0.##").format(bean.discount) + "折");
        }
        // Same progress rule as VIPCenterActivity: progress within the current level, capped at 100.
        tv_experience_desc.setText("经验值:" + bean.experience + "/" + bean.level_max);
        // With level_min 100, level_max 300 and experience 150 the value is 50 / 200 = 0.25, so
        // the bar shows 25; the cast on the numerator makes the division floating-point, so it
        // cannot truncate to 0.
        double value = (double) (bean.experience - bean.level_min) / (bean.level_max - bean.level_min);
        // The cap covers experience at or above level_max; for example, 350 in the same level
        // gives 1.25 and is shown as 100.
        pb_experience.setProgress(Math.min((int) (value * 100), 100));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_header:
                // Coming back from the header and nickname screens passes through onResume, which
                // redraws the card and reloads the profile.
                RouteUtil.gotoActivity(mContext, HeaderSelectActivity.class, null);
                break;
            case R.id.ll_nick_name:
                RouteUtil.gotoActivity(mContext, EditNickNameActivity.class, null);
                break;
            case R.id.tv_experience_log:
                RouteUtil.gotoActivity(mContext, EXPRecordActivity.class, null);
                break;
            case R.id.tv_go_check_rights:
                // The member rights page (level header plus the rights web page).
                RouteUtil.gotoActivity(mContext, VIPCenterActivity.class, null);
                break;
        }
    }
}
