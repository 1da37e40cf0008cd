/*
 * Supplies the four main pages to the main ViewPager, and the position picks the fragment type.
 * The pager asks for each page once and keeps it, so these fragments are created when first shown.
 */
package com.yx.zhulongdinggou.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yx.zhulongdinggou.fragments.HomeFragment;
import com.yx.zhulongdinggou.fragments.MineFragment;
import com.yx.zhulongdinggou.fragments.OrderFragment;
import com.yx.zhulongdinggou.fragments.WelfareFragment;

/**
 * Main screen pages: 0 home, 1 welfare, 2 order, 3 mine (MainActivity.onCheckedChanged). The
 * legacy FragmentPagerAdapter(fm) behaviour delivers setUserVisibleHint, which BaseFragment needs
 * to load its data.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position outside 1 to 3, gives HomeFragment.
        switch (position) {
            case 1:
                return new WelfareFragment();
            case 2:
                return new OrderFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of bottom buttons that MainActivity maps to positions.
        return 4;
    }
}
