/*
 * Runs the recharge screen on BaseActivity's loading page. initActivity builds the presenter and
 * calls show(), and loading then asks for getRechargeList(""). Its answer reaches
 * getRechargeListResult, which either switches to the error page or to success, and so to
 * onSuccessViewInflated. Later answers only redraw the payment code. The check button sends the
 * stored random, and a status of "1" closes the screen with RESULT_OK.
 */
package com.xg.smalldog.ui.activity.recharge

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import com.xg.smalldog.R
import com.xg.smalldog.adapter.RechargeAdapter
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.bean.RechargeInfo
import com.xg.smalldog.ui.activity.recharge.presenter.IRechargePresenter
import com.xg.smalldog.ui.activity.recharge.presenter.RechargeCompl
import com.xg.smalldog.ui.activity.recharge.view.IRechargeView
import com.xg.smalldog.utils.AppUtils

/**
 * 充值: buy gold coins. Lists the packages (the first is chosen), shows the payment code of the
 * chosen package, and asks the server whether the payment arrived; the status shown is the
 * server's answer.
 */
class RechargeActivity : BaseActivity(), IRechargeView, View.OnClickListener {

    /**
     * Set in initActivity before show(), so every later use finds it non-null.
     */
    private var iRechargePresenter: IRechargePresenter? = null
    /**
     * This is the last good answer and stays null until one arrives. That lets
     * getRechargeListResult tell a failed first load from a failed later one.
     */
    private var info: RechargeInfo? = null
    /** Key of the payment whose code is shown; sent when asking for the result. */
    private var random = ""
    /**
     * Stays null when the server lists no packages; the list is then left without an adapter.
     */
    private var adapter: RechargeAdapter? = null
    /** True once the page has been built from the first answer. */
    private var pageShown = false

    override fun getSuccessView(): Int {
        return R.layout.activity_recharge
    }

    override fun initActivity() {
        // Created before show(), because loading calls it.
        iRechargePresenter = RechargeCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        // An empty amount asks for the packages and the payment of the first one.
        iRechargePresenter?.getRechargeList("")
    }

    override fun onSuccessViewInflated() {
        pageShown = true
        // Pads the title by the status-bar height so its content sits below the bar.
        findViewById<RelativeLayout>(R.id.recharge_title).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<TextView>(R.id.recharge_title_text).text = "充值"
        findViewById<ImageView>(R.id.recharge_back).setOnClickListener(this)
        findViewById<TextView>(R.id.recharge_check).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recharge_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // info was stored before success was signalled, but the ?: keeps a missing list from
        // crashing.
        val amounts = info?.amount_list ?: emptyList()
        if (amounts.isNotEmpty()) {
            // One flag per package, all false; three packages give [false, false, false].
            val checks = ArrayList<Boolean>()
            for (i in amounts.indices) {
                checks.add(false)
            }
            // The !! holds because initActivity created the presenter before show().
            adapter = RechargeAdapter(iRechargePresenter!!, this, amounts, checks)
            recyclerView.adapter = adapter
        }
        showPayment()
    }

    /** Shows the payment code of the chosen package. */
    private fun showPayment() {
        // If the view is not found, nothing is drawn and the status text is left as it was.
        val image = findViewById<ImageView>(R.id.recharge_img) ?: return
        val url = info?.img_url
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(image)
        } else {
            // Clearing the image stops a previous package's code from staying on screen when the
            // new answer has no img_url.
            image.setImageDrawable(null)
        }
        // Clears a message from checking the previous payment, which no longer matches the code
        // shown.
        findViewById<TextView>(R.id.recharge_status).text = ""
    }

    override fun getRechargeListResult(info: RechargeInfo?) {
        if (info == null) {
            // Without an answer the first load shows the error page; later taps keep the page.
            if (this.info == null) {
                setState(LoadingPager.LoadResult.error)
            }
            return
        }
        // Stored before setState so that onSuccessViewInflated can read it.
        this.info = info
        // Replaced on every answer, so a check always asks about the code that showPayment draws
        // from the same info.
        random = info.random
        if (!pageShown) {
            // First answer: the page is built from it in onSuccessViewInflated.
            setState(LoadingPager.LoadResult.success)
        } else {
            showPayment()
        }
    }

    override fun checkRechargeStatusResult(status: String, message: String) {
        // An empty status is the presenter's failure signal, and returning here leaves the
        // previous status text in place.
        if (status.isEmpty()) {
            return
        }
        // Any other status keeps the screen open with the server's message, so the user can check
        // again.
        findViewById<TextView>(R.id.recharge_status).text = message
        // "1": the server has the payment and has credited the coins.
        if (status == "1") {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            // RESULT_OK reaches the caller only if it started this screen for a result.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.recharge_back -> finish()
            R.id.recharge_check -> {
                // random is empty before the first answer, or when the server sent none, and then
                // no request is made.
                if (random.isEmpty()) {
                    Toast.makeText(this, "请先选择充值金额", Toast.LENGTH_LONG).show()
                } else {
                    iRechargePresenter?.checkRechargeStatus(random)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // MobclickAgent needs onResume and onPause in pairs to time the page.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
