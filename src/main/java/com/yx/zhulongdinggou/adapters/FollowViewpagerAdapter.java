/*
 * Supplies the two pages of the follow screen to a ViewPager and builds a new fragment each time
 * the pager asks for a page it does not hold.
 */
package com.yx.zhulongdinggou.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yx.zhulongdinggou.fragments.FollowMeFragment;
import com.yx.zhulongdinggou.fragments.MyFollowFragment;

/**
 * "我的关注" pages: 0 my follows, 1 followers (FollowListActivity maps rb_my_follow / rb_follow_me
 * to these positions). Legacy behaviour so BaseFragment gets setUserVisibleHint.
 */
public class FollowViewpagerAdapter extends FragmentPagerAdapter {

    public FollowViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 1 falls through to MyFollowFragment; with getCount at 2, only
        // 0 and 1 are ever requested.
        if (position == 1) {
            return new FollowMeFragment();
        }
        return new MyFollowFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
