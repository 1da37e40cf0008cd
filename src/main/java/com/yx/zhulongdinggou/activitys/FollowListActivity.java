/*
 * Shows two follow lists in a ViewPager that is kept in step with a RadioGroup of tabs. Checking
 * rb_my_follow or rb_follow_me moves the pager to page 0 or 1. Swiping to a page checks the radio
 * child at the same index.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.FollowViewpagerAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;

/**我的关注*/
public class FollowListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener {
    private RadioGroup rg_group;
    private ViewPager vp_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置viewpager
        FollowViewpagerAdapter mPagerAdapter =new FollowViewpagerAdapter(getSupportFragmentManager());
        vp_pager.setAdapter(mPagerAdapter);
        // A limit of 2 keeps up to two pages on each side alive, so with two pages neither one is
        // rebuilt when switching.
        vp_pager.setOffscreenPageLimit(2);
        // Starts on page 0, the rb_my_follow page, with no scroll animation.
        vp_pager.setCurrentItem(0,false);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void findViews() {
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        vp_pager =  (ViewPager) findViewById(R.id.vp_pager);
    }

    @Override
    protected void setListeners() {
        rg_group.setOnCheckedChangeListener(this);
        vp_pager.addOnPageChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_follow_me:
                vp_pager.setCurrentItem(1,true);
                break;
            case R.id.rb_my_follow:
                vp_pager.setCurrentItem(0,true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Child order must match page order: child 0 must be rb_my_follow and child 1 must be
     * rb_follow_me. Checking the button fires onCheckedChanged, which asks for the page already
     * shown.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton)rg_group.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
