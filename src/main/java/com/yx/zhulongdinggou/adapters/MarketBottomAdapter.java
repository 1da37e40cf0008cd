/*
 * Supplies the three pages under the market tabs to a ViewPager and creates a new fragment each
 * time a page is requested.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yx.zhulongdinggou.fragments.ActivityFragment;
import com.yx.zhulongdinggou.fragments.CalendarFragment;
import com.yx.zhulongdinggou.fragments.FollowOrderFragment;

/**
 * Pages of MarketFragment: 0 follow orders (live profit on event 104), 1 economic calendar,
 * 2 activities. The tabs are declared in fragment_market. Legacy behaviour so BaseFragment gets
 * setUserVisibleHint.
 */
public class MarketBottomAdapter extends FragmentPagerAdapter {

    public MarketBottomAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 and any position that is not 1 or 2 give FollowOrderFragment.
        switch (position) {
            case 1:
                return new CalendarFragment();
            case 2:
                return new ActivityFragment();
            default:
                return new FollowOrderFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of tabs in the layout, or the tab and page indexes drift apart.
        return 3;
    }
}
