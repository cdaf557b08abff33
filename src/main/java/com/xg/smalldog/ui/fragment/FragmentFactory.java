/*
 * Hands out the tab pages through getFragment. Each page is created on its first request and
 * cached in a static SparseArray, so later calls with the same index return that instance until
 * clear empties the cache.
 */
package com.xg.smalldog.ui.fragment;

import android.util.SparseArray;

import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.ui.fragment.doubleeleven.DoubleElevenFragment;

/**
 * Pages of MainActivity's five tabs, one cached instance per index: 0 HomeFragment, 1
 * InvitePlainTextFragment ("免费领钱"), 2 DoubleElevenFragment ("天猫6.18"), 3 FindFragment ("任务进展"),
 * 4 MeFragment ("我的"). The cache lets the host reach the very page the pager shows.
 */
public class FragmentFactory {

    /**
     * Static, so it lives as long as the process; without clear, a new host would get pages made
     * for an earlier one.
     */
    private static final SparseArray<BaseFragment> fragments = new SparseArray<>();

    /**
     * 根据下标返回对应的fragment（同一下标始终是同一个实例）; null outside 0..4.
     */
    public static BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0://主页
                fragment = new HomeFragment();
                break;
            case 1://免费领钱
                fragment = new InvitePlainTextFragment();
                break;
            case 2://天猫6.18
                fragment = DoubleElevenFragment.newInstance("", "");
                break;
            case 3://任务进展
                fragment = new FindFragment();
                break;
            case 4://我的
                fragment = new MeFragment();
                break;
            default:
                // Unknown indexes return null and are not cached.
                return null;
        }
        fragments.put(position, fragment);
        return fragment;
    }

    /** Forgets the cached pages, so a new host (a new MainActivity) gets fresh ones. */
    public static void clear() {
        fragments.clear();
    }
}
