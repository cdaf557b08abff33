/*
 * Shows a static page with no request. initActivity calls show(), onPageLoading reports success at
 * once, and onSuccessViewInflated wires the back button and title and fills in the version line.
 */
package com.xg.pickup

import android.widget.TextView
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager

/**
 * About page of the coupon mall (mine menu row 4): app name, installed version and a short
 * description.
 */
class AboutUsActivity : BaseActivity() {

    override fun getSuccessView(): Int = R.layout.activity_about_us

    override fun initActivity() {
        show()
    }

    override fun onPageLoading() {
        setState(LoadingPager.LoadResult.success)
    }

    override fun onSuccessViewInflated() {
        findViewById<TextView>(R.id.pickup_title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pickup_title_text).setText(R.string.pickup_title_about)
        // Reading the installed package's versionName can throw or yield null, and both cases end
        // as null here.
        val version: String? = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        // With a null version only the label and its trailing space are shown.
        findViewById<TextView>(R.id.about_us_version).text = "版本 ${version ?: ""}"
    }
}
