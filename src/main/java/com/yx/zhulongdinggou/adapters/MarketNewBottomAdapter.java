/*
 * Supplies the two pages under the product chart to a ViewPager and builds each fragment new when
 * the pager requests it.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yx.zhulongdinggou.fragments.GoodsFragment;
import com.yx.zhulongdinggou.fragments.MarketFollowOrderFragment;

/**
 * Pages under the chart of MarketNewActivity: 0 the goods of the shown product (event 1001),
 * 1 the follow orders with live profit (event 106). The tabs are declared in activity_market_new.
 * Legacy behaviour so BaseFragment gets setUserVisibleHint.
 */
public class MarketNewBottomAdapter extends FragmentPagerAdapter {

    public MarketNewBottomAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position except 1 yields GoodsFragment, so position 0 and any unexpected index
        // show the goods page.
        if (position == 1) {
            return new MarketFollowOrderFragment();
        }
        return new GoodsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
