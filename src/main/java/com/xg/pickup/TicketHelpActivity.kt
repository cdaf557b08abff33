/*
 * Shows fixed text only. initActivity calls show(), onPageLoading reports success at once, and
 * onSuccessViewInflated wires the back button and title.
 */
package com.xg.pickup

import android.widget.TextView
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager

/**
 * Coupon help of the coupon mall (mine menu row 3): a fixed text on how to get and use a coupon.
 */
class TicketHelpActivity : BaseActivity() {

    override fun getSuccessView(): Int = R.layout.activity_ticket_help

    override fun initActivity() {
        show()
    }

    /**
     * No request is made; the content comes entirely from the layout.
     */
    override fun onPageLoading() {
        setState(LoadingPager.LoadResult.success)
    }

    override fun onSuccessViewInflated() {
        findViewById<TextView>(R.id.pickup_title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pickup_title_text).setText(R.string.pickup_title_ticket_help)
    }
}
