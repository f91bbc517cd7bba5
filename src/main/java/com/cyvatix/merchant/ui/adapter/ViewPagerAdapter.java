/*
 * Feeds a ViewPager from two parallel lists that addFragment grows together, so position n gives
 * the nth fragment and the nth title. getItem and getPageTitle throw IndexOutOfBoundsException for
 * a position at or past getCount.
 */
package com.cyvatix.merchant.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and tab titles in the order addFragment was called.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Only addFragment writes these lists, which keeps them the same length.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
