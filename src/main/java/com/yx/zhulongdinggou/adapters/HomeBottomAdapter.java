/*
 * Supplies the home screen's pager with up to three fragments and their tab titles, and hides the
 * first one (the order square) while the user is logged out. The three fragments are built once in
 * the constructor and kept for the adapter's life. getItem, getPageTitle and getItemPosition map
 * between pager positions and list indices by an offset of 1 when logged out. Callers must invoke
 * updateLoginStatus after login or logout so the count changes and each fragment is placed again
 * or dropped.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yx.zhulongdinggou.fragments.MallFragment;
import com.yx.zhulongdinggou.fragments.NewsFragment;
import com.yx.zhulongdinggou.fragments.OrderSquareFragment;
import com.yx.zhulongdinggou.utils.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeBottomAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    /**
     * Cached login flag: read in the constructor and refreshed only by updateLoginStatus and
     * restoreState. Every position mapping follows this flag rather than the live login state.
     */
    private boolean isLoggedIn;
    private final List<Fragment> allFragments;
    private final List<String> tabTitles;

    public HomeBottomAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        isLoggedIn = DataUtils.isLogin(context);
        allFragments = new ArrayList<>();
        allFragments.add(new OrderSquareFragment());
        allFragments.add(new NewsFragment());
        allFragments.add(new MallFragment());
        // Titles share indices with allFragments, so the same offset serves both lists.
        tabTitles = Arrays.asList("订单广场", "最新资讯", "零售商城");
    }

    @Override
    public Fragment getItem(int position) {
        if (isLoggedIn) {
            return allFragments.get(position);
        } else {
            // 未登录时，跳过第一个Fragment
            return allFragments.get(position + 1);
        }
    }

    /**
     * The fragment's index in allFragments, so the pager finds each kept fragment under the same
     * id when the order square tab comes or goes and the pages shift.
     */
    @Override
    public long getItemId(int position) {
        return allFragments.indexOf(getItem(position));
    }

    @Override
    public int getCount() {
        // Must stay equal to allFragments' size, minus the hidden first entry when logged out.
        return isLoggedIn ? 3 : 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (isLoggedIn) {
            return tabTitles.get(position);
        } else {
            return tabTitles.get(position + 1);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (!(object instanceof Fragment)) {
            return POSITION_NONE;
        }

        // Example: when logged out, MallFragment at index 2 is reported at position 1, and the
        // order square at index 0 is dropped.
        int index = allFragments.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        }

        if (index == 0) {
            // 第一个Fragment，只有在登录状态下才保留，否则移除
            return isLoggedIn ? 0 : POSITION_NONE;
        }

        // 其他Fragment根据登录状态调整位置
        return isLoggedIn ? index : index - 1;
    }

    public void updateLoginStatus() {
        boolean newLoginStatus = DataUtils.isLogin(mContext);
        if (isLoggedIn != newLoginStatus) {
            isLoggedIn = newLoginStatus;
            // Only a real change calls notifyDataSetChanged, which makes the pager query getCount
            // and getItemPosition again.
            notifyDataSetChanged();
        }
    }

    /**
     * Saves the login flag, so the page count after restore matches the count at save time; the
     * fragment manager keeps the pages' fragments under their item ids.
     */
    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLoggedIn", isLoggedIn);
        return bundle;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // If the key is missing, the live login state is used instead.
            isLoggedIn = bundle.getBoolean("isLoggedIn", DataUtils.isLogin(mContext));
        }
    }
}
