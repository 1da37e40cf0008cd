/*
 * Daily sign-in screen: it shows the user's points from the cached user record, a grid of sign
 * entries loaded from the server, and a button that posts today's sign-in. The sign state is read
 * from the cached UserInfoBean. After a successful post, the points and the grid are reloaded only
 * when an EVENTCODE_UPDATE_USER event reaches onEventComming and reruns initData.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.SignAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.SignBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivity {
    private MyGridView gv_sign;
    private TextView tv_integral, tv_sign;
    /**
     * Shared with SignAdapter; it is cleared and refilled in place, so the adapter keeps working
     * on the same list object.
     */
    private List<SignBean> mSignList = new ArrayList<>();
    private SignAdapter mSignAdapter;
    private ImageView iv_back;

    @Override
    protected int setContentView() {
        return R.layout.activity_sign;
    }

    @Override
    protected void findViews() {
        tv_integral = $(R.id.tv_integral);
        tv_sign = $(R.id.tv_sign);
        gv_sign = $(R.id.gv_sign);
        iv_back = $(R.id.iv_back);
        mSignAdapter = new SignAdapter(mContext, mSignList);
        gv_sign.setAdapter(mSignAdapter);
    }

    @Override
    protected void setListeners() {
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoBean userInfoBean = DataUtils.getUserInfo(mContext);
                // isSign 0 means not yet signed today; any other value shows the already-signed
                // toast without sending a request. Because the check uses the cached record, it
                // reflects the last time that record was refreshed.
                if (userInfoBean.isSign == 0) {
                    userSign();
                } else {
                    ToastUtil.showToast(mContext, "今日已签到");
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        UserInfoBean userInfoBean = DataUtils.getUserInfo(mContext);
        tv_integral.setText(userInfoBean.integral + "");

        // On failure the grid keeps whatever it showed before, and no message is shown.
        mAppAction.getSignDataList(new ActionCallbackListener<List<SignBean>>() {
            @Override
            public void onSuccess(List<SignBean> data) {
                mSignList.clear();
                mSignList.addAll(data);
                mSignAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    private void userSign() {
        mAppAction.signPost(new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext, "签到成功");
                // Asks the application to reload the cached user detail, which is where isSign and
                // integral are read from.
                myApplication.updateUserDetail();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // 用户信息更新后刷新积分和签到列表
            case EventConstants.EVENTCODE_UPDATE_USER:
                initData();
                break;
        }
    }
}
