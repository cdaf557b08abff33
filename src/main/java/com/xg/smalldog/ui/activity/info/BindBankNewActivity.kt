/*
 * Hosts the three bank-card binding steps as fragments in a MyViewPager and keeps a title line
 * naming the current step. The steps share the holder's name and ID number through two static
 * fields on the companion. initActivity clears those fields before anything is shown, so a second
 * binding never starts with the first holder's data. The back arrow and the system back key both
 * go through onBackPressed. It refuses to leave once the pager sits on the last page and otherwise
 * closes with RESULT_CANCELED.
 */
package com.xg.smalldog.ui.activity.info

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.umeng.analytics.MobclickAgent
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.ui.weigit.MyViewPager
import com.xg.smalldog.utils.AppUtils

/**
 * 绑定银行卡 (new flow) in three steps on a pager the user cannot swipe: 1 real name and ID
 * number (BindBankFirstFragment), 2 card number and SMS code (BindBankSecondFragment), 3 done
 * (BindBankThirdFragment; step 2 closes the screen with RESULT_OK 5 s later). Each step moves the
 * pager itself when it succeeds.
 */
class BindBankNewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Static, so any step fragment reaches them through the class; they outlive this screen, which
     * is why initActivity resets them.
     */
    companion object {
        /** Card holder's real name confirmed in step 1; step 2 shows it. */
        @JvmField
        var name: String = ""
        /** Card holder's ID number confirmed in step 1. */
        @JvmField
        var num: String = ""
    }

    /**
     * Indexed by pager position: page 0 shows the first entry and onPageSelected looks up the
     * rest, so this array must stay as long as the fragment list.
     */
    private val steps = arrayOf("第一步：填写实名信息", "第二步：绑定银行卡", "第三步：绑定完成")

    override fun getSuccessView(): Int {
        return R.layout.activity_bind_bank_new
    }

    override fun initActivity() {
        // A new binding starts without a holder.
        name = ""
        num = ""
        show()
    }

    override fun onPageLoading() {
        // Nothing to load here: step 1 loads its own data.
        setState(LoadingPager.LoadResult.success)
    }

    override fun onSuccessViewInflated() {
        findViewById<RelativeLayout>(R.id.bind_bank_new_title).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<ImageView>(R.id.bind_bank_new_back).setOnClickListener(this)
        val stepText = findViewById<TextView>(R.id.bind_bank_new_step)
        stepText.text = steps[0]
        // The three fragments are built once here, and the adapter always hands back these same
        // instances by position.
        val fragments = listOf<Fragment>(
                BindBankFirstFragment.newInstance("", ""),
                BindBankSecondFragment.newInstance("", ""),
                BindBankThirdFragment.newInstance("", ""))
        val viewPager = findViewById<MyViewPager>(R.id.bind_bank_new_viewpager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }
        // Keeps the title in step with the page; for example, when a fragment moves the pager to
        // position 1, the title becomes the second entry.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                stepText.text = steps[position]
            }
        })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.bind_bank_new_back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // On the last step the card is bound and step 2 closes the screen by itself; leaving
        // earlier would end that step while it still holds the screen.
        val viewPager = findViewById<MyViewPager>(R.id.bind_bank_new_viewpager)
        // The null check covers a back press before the success view is inflated; position 2 is
        // the third and final step.
        if (viewPager != null && viewPager.currentItem == 2) {
            return
        }
        // Any earlier exit reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
