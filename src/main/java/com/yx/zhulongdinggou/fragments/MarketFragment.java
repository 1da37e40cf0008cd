/*
 * Hosts the market pages in a ViewPager linked to a bottom TabLayout and shows a guide image only
 * while the user is logged out. Tapping the guide opens recharge for a logged-in user or runs the
 * login check otherwise. An EVENTCODE_UPDATE_USER event re-runs refreshDataSource so the guide
 * follows the current login state.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.MarketBottomAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;

public class MarketFragment extends BaseFragment {
    private ViewPager vp_content;
    private TabLayout tb_bottom;
    /**
     * 引导页
     */
    private ImageView iv_guide;

    @Override
    protected void initVariable() {
        MarketBottomAdapter marketBottomAdapter = new MarketBottomAdapter(getChildFragmentManager(), mContext);
        vp_content.setAdapter(marketBottomAdapter);
        // These two listeners sync both ways: swiping a page selects its tab and tapping a tab
        // moves to its page.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_bottom));
        tb_bottom.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_content));

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_market;
    }

    @Override
    protected void findViews(View rootView) {
        iv_guide = rootView.findViewById(R.id.iv_guide);
        tb_bottom = rootView.findViewById(R.id.tb_bottom);
        vp_content = (ViewPager) $(R.id.vp_content);
        // Keeps up to 3 pages on each side of the current one alive instead of recreating them.
        vp_content.setOffscreenPageLimit(3);
    }

    @Override
    protected void setListeners() {
        iv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DataUtils.isLogin(mContext)) {
                    RouteUtil.toRechargeActivity((BaseActivity) mContext);
                }else{
                    ((BaseActivity)mContext).isUserValidLogin();
                }
            }
        });
    }

    @Override
    protected void refreshDataSource() {
        // The guide is visible exactly when DataUtils.isLogin reports no login.
        if(!DataUtils.isLogin(mContext)){
            iv_guide.setVisibility(View.VISIBLE);
        }else{
            iv_guide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case EventConstants.EVENTCODE_UPDATE_USER:
                // Re-running refreshDataSource on a user update hides or shows the guide after
                // login or logout without reopening the fragment.
                refreshDataSource();
                break;
        }
    }
}
