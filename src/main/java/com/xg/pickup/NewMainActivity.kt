/*
 * Hosts the four mall pages. onSuccessViewInflated builds the fragments and their tab titles in
 * matching order, hands them to MyFragmentAdapter and links the TabLayout to the pager. The
 * activity keeps a reference to the collection fragment, so selecting page 2 can ask that
 * fragment's presenter to reload.
 */
package com.xg.pickup

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.xg.pickup.adapter.MyFragmentAdapter
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager

/**
 * Home of the coupon mall (users who are not sent to the task app): a ViewPager
 * `new_main_viewpager` with the pages main (0), classify (1), collection (2) and mine (3) under a
 * bottom tab strip. The adapters switch this pager by id (page 0 from the classify grid and the
 * empty collection, page 1 from the mine menu).
 */
class NewMainActivity : BaseActivity() {

    /**
     * Set in onSuccessViewInflated and read by the page listener. The listener does nothing while
     * this or its presenter is null.
     */
    private var collectionFragment: NewCollectionFragment? = null

    override fun getSuccessView(): Int = R.layout.activity_new_main

    override fun initActivity() {
        show()
    }

    override fun onPageLoading() {
        // The pages load their own data.
        setState(LoadingPager.LoadResult.success)
    }

    override fun onSuccessViewInflated() {
        val collection = NewCollectionFragment.newInstance("", "")
        collectionFragment = collection
        // Position in this list is the page index, and titles follow the same order.
        val fragments = listOf<Fragment>(NewMainPageFragment(), NewClassifyFragment(), collection, NewMineFragment())
        val titles = listOf(getString(R.string.pickup_tab_main), getString(R.string.pickup_tab_classify),
                getString(R.string.pickup_tab_collection), getString(R.string.pickup_tab_mine))

        val viewPager = findViewById<ViewPager>(R.id.new_main_viewpager)
        // Keep all four pages alive, so each loads once and keeps its state.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.adapter = MyFragmentAdapter(supportFragmentManager, fragments, titles)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Favourites may have changed on a goods page: reload them when their page shows.
                if (position == 2) {
                    // If the collection page has not yet created its presenter, the ?. call skips
                    // the reload.
                    collectionFragment?.iNewCollectionPresenter?.getMyCollect()
                }
            }
        })
        // setupWithViewPager makes one tab per adapter page and keeps the selected tab in step
        // with the pager position.
        findViewById<TabLayout>(R.id.new_main_tablayout).setupWithViewPager(viewPager)
    }
}
