/*
 * Supplies the two pages of the order tab to a ViewPager and builds a new fragment whenever the
 * pager asks for a page.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yx.zhulongdinggou.fragments.CurrentOrderFragment;
import com.yx.zhulongdinggou.fragments.HistoryOrderFragment;

/**
 * Order tab pages: 0 open positions, 1 order history. The tabs themselves are declared in
 * fragment_order. Legacy behaviour so BaseFragment gets setUserVisibleHint.
 */
public class OrderBottomAdapter extends FragmentPagerAdapter {

    public OrderBottomAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // All positions except 1 give CurrentOrderFragment, so the open-positions page is also the
        // fallback.
        if (position == 1) {
            return new HistoryOrderFragment();
        }
        return new CurrentOrderFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
