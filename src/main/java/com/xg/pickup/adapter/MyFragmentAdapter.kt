/*
 * Feeds a fixed list of Fragments to a ViewPager and returns each page's fragment and tab title by
 * position.
 */
package com.xg.pickup.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * listTitle is indexed by the same position as list, so it needs an entry for every fragment or
 * getPageTitle throws.
 */
class MyFragmentAdapter(fragmentManager: FragmentManager, val list: List<Fragment>, val listTitle:List<String>): FragmentPagerAdapter(fragmentManager){

    override fun getItem(position: Int): Fragment {

        return list.get(position)

    }

    override fun getCount(): Int {

        return list.size

    }

    override fun getPageTitle(position: Int): CharSequence {

        return listTitle.get(position)

    }

}
