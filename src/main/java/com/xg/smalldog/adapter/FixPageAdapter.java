/*
 * Supplies MainActivity's pager with a fixed count of five pages, each fetched from
 * FragmentFactory by position.
 */
package com.xg.smalldog.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xg.smalldog.ui.fragment.FragmentFactory;

/**
 * Pager adapter of MainActivity's five tabs; the pages come from FragmentFactory.
 */
public class FixPageAdapter extends FragmentPagerAdapter {
    /**
     * getCount reports this value, so FragmentFactory has to return a page for every position from
     * 0 to 4.
     */
    private static final int PAGE_COUNT = 5;

    public FixPageAdapter(FragmentManager fm) {
        super(fm);
        // A new host starts with new pages instead of ones left from an earlier MainActivity.
        FragmentFactory.clear();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // position yet.
        return FragmentFactory.getFragment(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
