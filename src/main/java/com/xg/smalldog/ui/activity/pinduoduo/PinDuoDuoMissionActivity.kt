/*
 * Drives one Pinduoduo order task from load to submit. onPageLoading asks the presenter for the
 * task under a 10 s timeout, getOrderInfoResult parses the reply into info, and fill writes every
 * section to the screen from nullable parts. The link check, the three screenshot uploads, the
 * paid amount and the order number all feed commit. commit sends them only after checkLinkResult
 * has passed the link and the first two screenshots are uploaded. Give-up, link check and commit
 * each show a progress dialog that their result callback hides.
 */
package com.xg.smalldog.ui.activity.pinduoduo

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.bean.PddInfo
import com.xg.smalldog.bean.PddInfoBindingAccount
import com.xg.smalldog.bean.PddInfoTradeInfo
import com.xg.smalldog.bean.PddInfoTradeItem
import com.xg.smalldog.bean.PddInfoTradeSearch
import com.xg.smalldog.ui.activity.pinduoduo.presenter.IPinDuoDuoMissionPresenter
import com.xg.smalldog.ui.activity.pinduoduo.presenter.PinDuoDuoMissionCompl
import com.xg.smalldog.ui.activity.pinduoduo.view.IPinDuoDuoMissionView
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog
import com.xg.smalldog.utils.AppUtils
import com.xg.smalldog.utils.ClipboardCopyUtils
import com.xg.smalldog.utils.TimeUtils
import com.zhihu.matisse.Matisse
import java.math.BigDecimal

/**
 * 拼多多订单任务 (trade_type 140), started by TaskProgressActivity with "order_id" for result 99.
 * Loads the task (task_order_todo → PddInfo): step 1 search the keyword, step 2 check the goods
 * link / shop name (check_tkl_url; submitting is locked until it passes), step 3 order with the
 * bound account, enter the paid amount and the Pinduoduo order number and upload the screenshots
 * (kwd_img and order_img required, order_img2 optional; each is uploaded when picked). A
 * successful submit (pay_order) returns RESULT_OK. "放弃任务" picks reasons in GiveUpTaskDialog
 * and cancels the order.
 */
class PinDuoDuoMissionActivity : BaseActivity(), IPinDuoDuoMissionView, View.OnClickListener {

    companion object {
        private const val PERMISSION_REQUEST = 98
        /** The task load reports a server error only as a toast; the page gives up after this. */
        private const val LOAD_TIMEOUT_MS = 10000L
        /** Request codes of the three screenshot slots (= index in images + 1). */
        private val SLOT_REQUESTS = intArrayOf(1, 2, 3)
    }

    private lateinit var presenter: IPinDuoDuoMissionPresenter
    private var orderId = ""
    private var info: PddInfo? = null
    /**
     * Set only by a passing checkLinkResult; once true, it stays true for the rest of the screen,
     * even if a later check fails.
     */
    private var linkChecked = false
    private var pendingPick = 0
    /** Uploaded screenshot URLs: kwd_img, order_img, order_img2. */
    private val images = arrayOf("", "", "")
    /**
     * True only between the request and its answer or timeout; each of these acts only while it is
     * set, so just one of them takes effect.
     */
    private var loading = false

    private lateinit var slotViews: Array<ImageView>
    private lateinit var etLink: EditText
    private lateinit var tvLinkResult: TextView
    private lateinit var etMoney: EditText
    private lateinit var etPaySn: EditText
    private lateinit var tvCommit: TextView

    private val timeoutHandler = Handler()
    /**
     * Shows the error page without a toast.
     */
    private val loadTimeout = Runnable {
        if (loading) {
            loading = false
            setState(LoadingPager.LoadResult.error)
        }
    }

    /** Upload results: what = the slot's request code, obj = map of "bitmap" and "key" (URL). */
    private val uploadHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val map = msg.obj as? Map<*, *> ?: return
            val url = map["key"] as? String ?: return
            // The request code selects the slot: what 2 finds index 1 and fills images[1], the
            // order_img slot, while codes outside 1..3 are dropped.
            val index = SLOT_REQUESTS.indexOf(msg.what)
            if (index < 0) return
            images[index] = url
            val bitmap = map["bitmap"] as? Bitmap
            if (bitmap != null) slotViews[index].setImageBitmap(bitmap)
            Toast.makeText(this@PinDuoDuoMissionActivity, "截图上传成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getSuccessView(): Int {
        return R.layout.activity_pin_duo_duo_mission
    }

    override fun initActivity() {
        // A missing order_id becomes "", which is still sent to the presenter.
        orderId = intent.getStringExtra("order_id") ?: ""
        presenter = PinDuoDuoMissionCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        loading = true
        timeoutHandler.removeCallbacks(loadTimeout)
        timeoutHandler.postDelayed(loadTimeout, LOAD_TIMEOUT_MS)
        presenter.getOrderInfo(orderId)
    }

    override fun getOrderInfoResult(result: String) {
        // A reply that arrives after the timeout is ignored, so it cannot replace the error page.
        if (!loading) {
            return
        }
        loading = false
        timeoutHandler.removeCallbacks(loadTimeout)
        // An empty reply counts as a failed load.
        if (TextUtils.isEmpty(result)) {
            setState(LoadingPager.LoadResult.error)
            return
        }
        try {
            // A reply that cannot be parsed keeps the error page and adds a toast, and fill never
            // runs.
            info = PddInfo.getPddInfo(result)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "任务数据有误", Toast.LENGTH_SHORT).show()
            setState(LoadingPager.LoadResult.error)
            return
        }
        setState(LoadingPager.LoadResult.success)
        fill()
    }

    override fun onSuccessViewInflated() {
        findViewById<RelativeLayout>(R.id.pdd_title_rl).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<TextView>(R.id.pdd_title_text).text = "拼多多任务"
        val giveUp = findViewById<TextView>(R.id.pdd_title_right)
        giveUp.text = "放弃任务"
        giveUp.visibility = View.VISIBLE
        giveUp.setOnClickListener(this)
        findViewById<ImageView>(R.id.pdd_title_back).setOnClickListener(this)
        findViewById<View>(R.id.pdd_mission_copy_sn).setOnClickListener(this)
        findViewById<View>(R.id.pdd_mission_copy_kwd).setOnClickListener(this)
        findViewById<View>(R.id.pdd_mission_link_check).setOnClickListener(this)
        etLink = findViewById(R.id.pdd_mission_link)
        tvLinkResult = findViewById(R.id.pdd_mission_link_result)
        etMoney = findViewById(R.id.pdd_mission_money)
        etPaySn = findViewById(R.id.pdd_mission_pay_sn)
        tvCommit = findViewById(R.id.pdd_mission_commit)
        tvCommit.setOnClickListener(this)
        // The order matters: slot i here pairs with images[i] and SLOT_REQUESTS[i].
        slotViews = arrayOf(findViewById(R.id.pdd_mission_img1), findViewById(R.id.pdd_mission_img2),
                findViewById(R.id.pdd_mission_img3))
        for (view in slotViews) {
            view.setOnClickListener(this)
        }
        presenter.setMovementMethod(findViewById(R.id.pdd_mission_example), R.string.acct_pdd_mission_example)
    }

    private fun text(value: Any?): String {
        return value?.toString() ?: ""
    }

    private fun setText(id: Int, value: String) {
        findViewById<TextView>(id).text = value
    }

    /** Shows the task; every part of the reply may be missing, so each is read as nullable. */
    private fun fill() {
        // Nothing is shown until a parsed task exists.
        val task = info ?: return
        val tradeInfo: PddInfoTradeInfo? = task.trade_info
        val item: PddInfoTradeItem? = task.trade_item
        val search: PddInfoTradeSearch? = task.trade_search
        val account: PddInfoBindingAccount? = task.binding_account

        setText(R.id.pdd_mission_order_sn, text(tradeInfo?.order_sn))
        setText(R.id.pdd_mission_account, text(account?.account_name))
        val expired = text(tradeInfo?.expired_time)
        // An expiry of "0" or empty leaves the line blank instead of formatting a zero time.
        setText(R.id.pdd_mission_expire, if (expired.isEmpty() || expired == "0") "" else TimeUtils.stringToTimeForhg(expired))

        setText(R.id.pdd_mission_goods_price, "单价：" + text(item?.show_price) + "元")
        setText(R.id.pdd_mission_goods_num, "件数：" + text(item?.buy_num) + "件")
        // Colour and size are joined with a space and trimmed, so color "红" with no size reads
        // 规格：红, and with neither the line stays blank.
        val spec = (text(item?.color) + " " + text(item?.size)).trim()
        setText(R.id.pdd_mission_goods_spec, if (spec.isEmpty()) "" else "规格：$spec")
        setText(R.id.pdd_mission_prompt, text(item?.order_prompt))
        val goodsImg = text(item?.goods_img)
        if (goodsImg.isNotEmpty()) {
            Picasso.with(this).load(goodsImg).into(findViewById<ImageView>(R.id.pdd_mission_goods_img))
        }

        setText(R.id.pdd_mission_kwd, text(search?.kwd))
        val low = text(search?.low_price)
        val high = text(search?.high_price)
        // The task's price_section is used only when both bounds are missing; with one bound
        // present, the range form is still used.
        setText(R.id.pdd_mission_price_range, if (low.isEmpty() && high.isEmpty()) text(task.price_section) else "$low - $high 元")
        val searchImg = text(search?.search_img)
        val searchView = findViewById<ImageView>(R.id.pdd_mission_search_img)
        // Without a URL, the search image view keeps whatever visibility the layout gave it.
        if (searchImg.isNotEmpty()) {
            searchView.visibility = View.VISIBLE
            Picasso.with(this).load(searchImg).into(searchView)
        }

        setText(R.id.pdd_mission_receiver, (text(account?.receive_name) + " " + text(account?.receive_mobile)).trim())
        setText(R.id.pdd_mission_address, text(account?.address))
        // Computed from price, not from the show_price shown above.
        setText(R.id.pdd_mission_should_pay, referenceAmount(item))
    }

    /** Price × quantity, two decimals; "" when either is missing or not a number. */
    private fun referenceAmount(item: PddInfoTradeItem?): String {
        // BigDecimal keeps the sum exact: price 9.9 and buy_num 3 give 29.70元, and HALF_UP turns
        // 3.335 into 3.34. An empty or non-numeric value throws and yields "".
        return try {
            val price = BigDecimal(text(item?.price))
            val num = BigDecimal(text(item?.buy_num))
            price.multiply(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元"
        } catch (e: Exception) {
            ""
        }
    }

    override fun onClick(v: View?) {
        // A null view does nothing.
        val id = v?.id ?: return
        when (id) {
            R.id.pdd_title_back -> finish()
            R.id.pdd_title_right -> giveUp()
            R.id.pdd_mission_copy_sn -> copy(findViewById<TextView>(R.id.pdd_mission_order_sn).text.toString())
            R.id.pdd_mission_copy_kwd -> copy(findViewById<TextView>(R.id.pdd_mission_kwd).text.toString())
            R.id.pdd_mission_link_check -> checkLink()
            R.id.pdd_mission_commit -> commit()
            R.id.pdd_mission_img1 -> pick(SLOT_REQUESTS[0])
            R.id.pdd_mission_img2 -> pick(SLOT_REQUESTS[1])
            R.id.pdd_mission_img3 -> pick(SLOT_REQUESTS[2])
        }
    }

    private fun copy(value: String) {
        // An empty value copies nothing and shows no toast.
        if (value.isNotEmpty()) {
            ClipboardCopyUtils.copyUrl(value)
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }

    private fun giveUp() {
        val dialog = GiveUpTaskDialog(this, 1)
        dialog.show()
        dialog.setOnGiveUpTaskDialogLisener(object : GiveUpTaskDialog.GiveUpTaskDialogLisener {
            // The presenter is called only once the dialog returns its reasons; giveUpOrderResult
            // hides the progress dialog.
            override fun onGiveUpTaskDialogLisenerReason(reasons: Array<String>) {
                showProgressDialog("放弃中。。。")
                presenter.giveUpOrder(orderId, reasons)
            }
        })
    }

    private fun checkLink() {
        val link = etLink.text.toString().trim()
        if (link.isEmpty()) {
            Toast.makeText(this, "请先输入商品链接或店铺名称", Toast.LENGTH_SHORT).show()
            return
        }
        val search: PddInfoTradeSearch? = info?.trade_search
        val tradeInfo: PddInfoTradeInfo? = info?.trade_info
        // trade_search's trade_id is preferred, with trade_info's as the fallback; if both are
        // empty, "" is sent.
        var tradeId = text(search?.trade_id)
        if (tradeId.isEmpty()) tradeId = text(tradeInfo?.trade_id)
        showProgressDialog("检验中。。。")
        presenter.checkLink(tradeId, link)
    }

    private fun pick(requestCode: Int) {
        pendingPick = requestCode
        presenter.initPhoto(this, requestCode)
    }

    private fun commit() {
        // Checks run in this order and stop at the first failure.
        if (!linkChecked) {
            Toast.makeText(this, "请核对商品链接", Toast.LENGTH_SHORT).show()
            return
        }
        val money = etMoney.text.toString().trim()
        // The amount must parse as a number, so "12.50" passes and "12元" does not; it is still
        // sent as the typed string.
        if (money.isEmpty() || money.toDoubleOrNull() == null) {
            Toast.makeText(this, "请输入实际付款金额", Toast.LENGTH_SHORT).show()
            return
        }
        val paySn = etPaySn.text.toString().trim()
        if (paySn.isEmpty()) {
            Toast.makeText(this, "请输入订单编号", Toast.LENGTH_SHORT).show()
            return
        }
        // The third screenshot is optional and may be sent as an empty string.
        if (images[0].isEmpty() || images[1].isEmpty()) {
            Toast.makeText(this, "请上传搜索截图和订单截图", Toast.LENGTH_SHORT).show()
            return
        }
        showProgressDialog("提交中。。。")
        presenter.commitOrder(arrayOf(images[0], images[1], images[2]), paySn, money, orderId)
    }

    override fun checkLinkResult(result: String, flag: Int) {
        hideProgressDialog()
        // Flag 0 passes the link and restyles the commit button with color00a1fe, and flag 1 shows
        // the failure in colorff4545. Any other flag only hides the dialog, and an empty message
        // falls back to a default text.
        if (flag == 0) {
            linkChecked = true
            tvLinkResult.text = if (result.isEmpty()) "核对成功" else result
            tvLinkResult.setTextColor(ContextCompat.getColor(this, R.color.color00a1fe))
            tvCommit.text = "提交审核"
            tvCommit.setBackgroundColor(ContextCompat.getColor(this, R.color.color00a1fe))
        } else if (flag == 1) {
            tvLinkResult.text = if (result.isEmpty()) "核对失败" else result
            tvLinkResult.setTextColor(ContextCompat.getColor(this, R.color.colorff4545))
        }
    }

    override fun commitOrderResult(result: String) {
        hideProgressDialog()
        // An empty result keeps the task open; only a non-empty answer closes it with RESULT_OK.
        if (!TextUtils.isEmpty(result)) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun giveUpOrderResult(result: String) {
        hideProgressDialog()
        if (!TextUtils.isEmpty(result)) {
            // The server's text is shown before the screen closes, which, like a commit, returns
            // RESULT_OK.
            Toast.makeText(this, result, Toast.LENGTH_LONG).show()
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the three slot codes are handled, and a cancelled pick changes nothing.
        if (resultCode != RESULT_OK || data == null || requestCode !in SLOT_REQUESTS) {
            return
        }
        val uris = Matisse.obtainResult(data)
        if (uris != null && uris.isNotEmpty()) {
            Toast.makeText(this, "截图上传中...", Toast.LENGTH_SHORT).show()
            // Only the first picked image is uploaded; its URL returns through uploadHandler.
            presenter.setImageBitmap(uris[0], requestCode, uploadHandler)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reopens the picker for the last tapped slot only when every requested permission was
        // granted.
        if (requestCode == PERMISSION_REQUEST && pendingPick != 0
                && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            presenter.initPhoto(this, pendingPick)
        }
    }

    override fun onDestroy() {
        // Keeps the load timeout from touching the page after it is gone.
        timeoutHandler.removeCallbacks(loadTimeout)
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
