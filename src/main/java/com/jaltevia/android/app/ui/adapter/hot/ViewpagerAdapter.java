/*
 * Serves a fixed list of fragments to a ViewPager, together with their titles for the tab strip,
 * both looked up by position.
 */
package com.jaltevia.android.app.ui.adapter.hot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的Fragment适配器，标题给SlidingTabLayout
 */
public class ViewpagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public ViewpagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least as many entries as mFragments. getCount comes from the fragment
        // list, so a shorter title array throws for the positions it lacks.
        return mTitles[position];
    }
}
