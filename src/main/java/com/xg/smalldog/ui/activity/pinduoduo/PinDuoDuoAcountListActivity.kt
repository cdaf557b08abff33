/*
 * Loads the buyer account list through the presenter, keeps it in one ArrayList shared with the
 * RecyclerView adapter, and shows an empty label when the list has no rows. Each load sets waiting
 * and arms loadTimeout. getAccountListResult clears both and also records can_add for the add
 * button. Results from the add form set changed and trigger a reload, and onBackPressed turns
 * changed into the local broadcast before finishing.
 */
package com.xg.smalldog.ui.activity.pinduoduo

import android.content.Intent
import android.os.Handler
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.umeng.analytics.MobclickAgent
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.bean.AccountInfo
import com.xg.smalldog.ui.activity.pinduoduo.presenter.IPinDuoDuoAccountListPresenter
import com.xg.smalldog.ui.activity.pinduoduo.presenter.PinDuoDuoAccountListCompl
import com.xg.smalldog.ui.activity.pinduoduo.view.IPinDuoDuoAccountListView
import com.xg.smalldog.utils.AppUtils

/**
 * 拼多多买号列表: the user's Pinduoduo buyer accounts (plat_id 14, order mode) shown with
 * PinDuoDuoAccountAdapter. Rows of failed or incomplete accounts reopen PinDuoDuoAccountAddActivity
 * (the adapter starts it for result 0); "添加买号" opens it for a new account while the server
 * allows adding (can_add != 0). A RESULT_OK from the form reloads the list, and leaving after such
 * a change sends the local broadcast "jerry" (change = "yes") so the home page reloads its
 * accounts. Reached from UserBindingStatusActivity and HomeFragment, no extras.
 */
class PinDuoDuoAcountListActivity : BaseActivity(), IPinDuoDuoAccountListView, View.OnClickListener {

    companion object {
        /** Pinduoduo's platform id (also sent by the bind request). */
        const val PLAT_ID = "14"
        private const val REQUEST_ADD = 1
        /** The list presenter reports no failure, so a load without answer ends after this. */
        private const val LOAD_TIMEOUT_MS = 10000L
    }

    private lateinit var presenter: IPinDuoDuoAccountListPresenter
    private val accounts = ArrayList<AccountInfo.TaobaoAccountInfo>()
    private var adapter: PinDuoDuoAccountAdapter? = null
    private var emptyView: TextView? = null
    /**
     * 0 blocks adding; every list result refreshes it.
     */
    private var canAdd = 0
    private var waiting = false
    private var changed = false
    private val handler = Handler()
    /**
     * If the list was never shown, the page turns to the error state; if an earlier list is on
     * screen, it stays and only the toast appears.
     */
    private val loadTimeout = Runnable {
        if (waiting) {
            waiting = false
            if (adapter == null) {
                setState(LoadingPager.LoadResult.error)
            }
            Toast.makeText(this, R.string.Error_net, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getSuccessView(): Int {
        return R.layout.activity_pin_duo_duo_account_list
    }

    override fun initActivity() {
        presenter = PinDuoDuoAccountListCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        load()
    }

    private fun load() {
        // A reload restarts the 10 s deadline rather than adding a second one.
        waiting = true
        handler.removeCallbacks(loadTimeout)
        handler.postDelayed(loadTimeout, LOAD_TIMEOUT_MS)
        presenter.getAccountList(PLAT_ID)
    }

    override fun onSuccessViewInflated() {
        findViewById<RelativeLayout>(R.id.pdd_title_rl).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<TextView>(R.id.pdd_title_text).text = "绑定拼多多账号"
        findViewById<ImageView>(R.id.pdd_title_back).setOnClickListener(this)
        findViewById<TextView>(R.id.pdd_account_add).setOnClickListener(this)
        emptyView = findViewById(R.id.pdd_account_empty)
        val list = findViewById<RecyclerView>(R.id.pdd_account_list)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter wraps accounts itself, so a later clear and addAll need only
        // notifyDataSetChanged. It is null until this point, which is why other code calls it with
        // safe calls.
        adapter = PinDuoDuoAccountAdapter(this, accounts)
        list.adapter = adapter
        refreshEmpty()
    }

    override fun getAccountListResult(accountInfo: AccountInfo, province: String, city: String, region: String, alipay_name: String) {
        // waiting is cleared even if the timeout already fired, so a late answer still replaces
        // the list.
        waiting = false
        handler.removeCallbacks(loadTimeout)
        canAdd = accountInfo.can_add
        // The list is replaced, not merged, so a reload never leaves duplicates; a null list
        // leaves it empty.
        accounts.clear()
        val list: List<AccountInfo.TaobaoAccountInfo>? = accountInfo.list
        if (list != null) {
            accounts.addAll(list)
        }
        setState(LoadingPager.LoadResult.success)
        adapter?.notifyDataSetChanged()
        refreshEmpty()
    }

    private fun refreshEmpty() {
        emptyView?.visibility = if (accounts.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pdd_title_back -> onBackPressed()
            R.id.pdd_account_add -> {
                if (canAdd != 0) {
                    val intent = Intent(this, PinDuoDuoAccountAddActivity::class.java)
                    // No "key" extra is sent, so the form treats this as a new account with
                    // binding id "0".
                    intent.putExtra("order_id", "1")
                    startActivityForResult(intent, REQUEST_ADD)
                } else {
                    Toast.makeText(this, "不能添加新的垫付账号", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0: a row reopened the form (PinDuoDuoAccountAdapter); REQUEST_ADD: a new account.
        if ((requestCode == 0 || requestCode == REQUEST_ADD) && resultCode == RESULT_OK) {
            // changed stays true for the rest of this screen, so one successful edit is enough for
            // the broadcast on leaving.
            changed = true
            load()
        }
    }

    override fun onBackPressed() {
        // Both the back arrow and the system back key end here; the broadcast goes out only after
        // a change, and finish is called directly.
        if (changed) {
            val intent = Intent("jerry")
            intent.putExtra("change", "yes")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
        finish()
    }

    override fun onDestroy() {
        // Keeps a pending timeout from toasting after the screen is gone.
        handler.removeCallbacks(loadTimeout)
        super.onDestroy()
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
