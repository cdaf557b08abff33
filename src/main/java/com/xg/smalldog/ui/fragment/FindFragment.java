/*
 * Builds a tabbed pager of order lists once the page inflates. Every entry of CODES becomes one
 * FindTaskFragment that carries it as its "code" argument, and the adapter titles page i with
 * TITLES[i]. The fragment itself fetches nothing and reports success at once.
 */
package com.xg.smalldog.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseFragment;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "任务进展" tab: the user's orders by progress, one FindTaskFragment page per status code (its
 * "code" argument, sent as order_status; "-1" lists the browse-task orders). Pages 3 to 6 are the
 * four order counts MeFragment shows (待加购, 待下单, 待收货, 确认返款).
 */
public class FindFragment extends BaseFragment {

    /** Page titles and the status code each page asks for, by page index. */
    private static final String[] TITLES = {"全部", "浏览任务", "活动任务", "待加购", "待下单", "待收货", "确认返款", "已完成", "已取消"};
    /**
     * Must match TITLES in length and order, or getPageTitle would index past TITLES. Entries are
     * sent as written, including the single space of 全部 and the comma-joined list of 已取消.
     */
    private static final String[] CODES = {" ", "-1", "103", "100", "101", "102", "104", "7", "97,98,99"};

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    @Override
    protected int getSuccessView() {
        return R.layout.fragment_find;
    }

    /** Nothing to fetch here: each page loads its own orders. */
    @Override
    protected void onLoading() {
        setState(LoadingPager.LoadResult.success);
    }

    @Override
    protected void onSuccessViewInflated() {
        View title = view.findViewById(R.id.find_title);
        // Pushes the title below the status bar by the status bar's height.
        title.setPadding(0, AppUtils.getStatusBarHeight(mActivity), 0, 0);
        mViewPager = (ViewPager) view.findViewById(R.id.find_viewpager);
        mTabLayout = (TabLayout) view.findViewById(R.id.find_tablayout);
        List<Fragment> pages = new ArrayList<>();
        for (String code : CODES) {
            FindTaskFragment page = new FindTaskFragment();
            Bundle args = new Bundle();
            args.putString("code", code);
            page.setArguments(args);
            pages.add(page);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        // FragmentPagerAdapter keeps the pages it creates in that manager and calls getItem only
        // for pages it doesn't already hold.
        mViewPager.setAdapter(new FindPagerAdapter(getChildFragmentManager(), pages));
        // Tabs take their labels from getPageTitle, so TITLES decides what the tabs read.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /** The status pages, titled from TITLES. */
    private static class FindPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages;

        FindPagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
