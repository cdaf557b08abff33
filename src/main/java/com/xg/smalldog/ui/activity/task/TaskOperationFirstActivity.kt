/*
 * Drives the first stage of one compare-goods order. The intent fixes the order, and onPageLoading
 * chooses between closing, jumping ahead and fetching the task. The fetched CompeteProductInfo
 * fills the page and starts a one-second countdown. The presenter answers each request through the
 * view callbacks, which share the checked and submitting flags with the click handlers, so a
 * commit is sent only after a passing link check and only one at a time. Moving on always goes
 * through goToNextStage, which sets leaving so that onStop finishes this page once the next screen
 * covers it.
 */
package com.xg.smalldog.ui.activity.task

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.bean.CompeteProductInfo
import com.xg.smalldog.ui.activity.task.presenter.ITaskOperationFirstPresenter
import com.xg.smalldog.ui.activity.task.presenter.TaskOperationFirstCompl
import com.xg.smalldog.ui.activity.task.view.ITaskOperationFirstView
import com.xg.smalldog.ui.weigit.GiveUpTaskDialog
import com.xg.smalldog.utils.AppUtils
import com.xg.smalldog.utils.ClipboardCopyUtils
import com.xg.smalldog.utils.UIUtils

/**
 * First operation of a compare-goods task (compete_product 1), reached from the order progress
 * with "order_id", "order_status" and "time" (the order's second_start_time). While the first
 * stage is open the user searches the target goods, pastes the links of the goods to compare,
 * checks the target goods link and submits; the server clock then opens the next stage
 * (PayReturnNextActivity, or PayReturnProgressActivity to wait for it). When "time" is already
 * set the first stage is done and the screen goes straight to that choice. Submitting or giving
 * up returns RESULT_OK.
 */
class TaskOperationFirstActivity : BaseActivity(), ITaskOperationFirstView {

    /**
     * Assigned in initActivity before show(), as onPageLoading calls it and an unset lateinit
     * would throw.
     */
    private lateinit var presenter: ITaskOperationFirstPresenter
    private var orderId: String = ""
    private var orderStatus: String = ""
    private var time: String = ""
    private var info: CompeteProductInfo? = null
    /**
     * True only while the latest link check passed; submit refuses to send until then.
     */
    private var checked = false
    /**
     * Blocks a second commit while one is in flight; commitTaskResult clears it whatever the
     * outcome.
     */
    private var submitting = false
    /** Set once the next-stage screen is being opened; this page closes when it is covered. */
    private var leaving = false
    /**
     * One link box per compared goods, in the order of compete_list, so submit sends the links in
     * that order; fill rebuilds it.
     */
    private val linkBoxes = ArrayList<EditText>()
    private var viewReady = false

    private val handler = Handler()
    private var secondsLeft = 0L
    /**
     * Decrements first, then shows the time, and reposts itself every second while time is left;
     * e.g. secondsLeft 3725 becomes 3724 and shows 01小时02分04秒.
     */
    private val countdown = object : Runnable {
        override fun run() {
            val view = findViewById<TextView>(R.id.task_op_countdown) ?: return
            if (secondsLeft > 0) {
                secondsLeft--
                view.text = "任务倒计时：" + two(secondsLeft / 3600) + "小时" + two(secondsLeft / 60 % 60) + "分" + two(secondsLeft % 60) + "秒"
                handler.postDelayed(this, 1000)
            } else {
                // Zero or negative, e.g. an expired_time already past, shows the expired text and
                // stops reposting.
                view.text = "任务倒计时：任务已到期"
            }
        }
    }

    override fun getSuccessView(): Int = R.layout.activity_task_operation_first

    override fun initActivity() {
        orderId = intent.getStringExtra("order_id") ?: ""
        // A missing status counts as "0", so the page loads as not yet submitted.
        orderStatus = intent.getStringExtra("order_status") ?: "0"
        time = intent.getStringExtra("time") ?: ""
        presenter = TaskOperationFirstCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        if (orderStatus != "0") {
            Toast.makeText(this, "该任务已提交，无需再次操作", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // E.g. time "12345" skips the task fetch; "", "0" or non-numeric text fetches as usual.
        if (firstStageDone()) {
            goToNextStage()
            return
        }
        presenter.getTaskInfo(orderId)
    }

    /** A second-stage start time is set only once the first stage was submitted. */
    private fun firstStageDone(): Boolean = time.toLongOrNull()?.let { it > 0 } ?: false

    private fun goToNextStage() {
        // Set before asking for the server time, so whichever screen the presenter opens, the
        // onStop that follows closes this page; while it is set, any onStop finishes the page.
        leaving = true
        presenter.getNowTime(time, orderId)
    }

    override fun onStop() {
        super.onStop()
        if (leaving) {
            finish()
        }
    }

    override fun onSuccessViewInflated() {
        viewReady = true
        findViewById<View>(R.id.task_op_title_rl).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<TextView>(R.id.task_op_title).text = "货比任务"
        val giveUp = findViewById<TextView>(R.id.task_op_giveup)
        giveUp.visibility = View.VISIBLE
        giveUp.setOnClickListener {
            val dialog = GiveUpTaskDialog(this, 1)
            dialog.show()
            dialog.setOnGiveUpTaskDialogLisener { reasons ->
                showProgressDialog("放弃中。。。")
                presenter.giveUpTask(reasons, orderId)
            }
        }
        findViewById<View>(R.id.task_op_back).setOnClickListener { finish() }
        findViewById<View>(R.id.task_op_copy_sn).setOnClickListener { copy(findViewById<TextView>(R.id.task_op_order_sn).text.toString()) }
        findViewById<View>(R.id.task_op_copy_kwd).setOnClickListener { copy(findViewById<TextView>(R.id.task_op_kwd).text.toString()) }
        findViewById<View>(R.id.task_op_check).setOnClickListener { checkLink() }
        findViewById<View>(R.id.task_op_submit).setOnClickListener { submit() }
        // Data may already have arrived, since getTaskInfoResult sets info before switching to
        // success, which inflates this view.
        fill()
    }

    private fun fill() {
        val data = info ?: return
        val trade = data.trade_info
        if (trade != null) {
            findViewById<TextView>(R.id.task_op_order_sn).text = trade.order_sn
            findViewById<TextView>(R.id.task_op_account).text = trade.account_name
            findViewById<TextView>(R.id.task_op_type).text = trade.trade_type_name
            // Seconds until expired_time, read as unix seconds against the current time in
            // seconds; a past time gives a negative value and the countdown shows expired.
            secondsLeft = trade.expired_time - System.currentTimeMillis() / 1000
            handler.post(countdown)
        }
        val search = data.trade_search
        if (search != null) {
            findViewById<TextView>(R.id.task_op_kwd).text = search.kwd
            findViewById<TextView>(R.id.task_op_order_way).text = orNone(search.order_way)
            findViewById<TextView>(R.id.task_op_area).text = orNone(search.area)
            // Empty bounds are dropped before joining: low "10" and high "" give "10", "10" and
            // "50" give "10-50", and none gives "", which shows as 不限.
            val price = listOf(search.low_price, search.high_price).filter { !TextUtils.isEmpty(it) }.joinToString("-")
            findViewById<TextView>(R.id.task_op_price).text = orNone(price)
            val cate = listOf(search.goods_cate, search.classify1, search.classify2, search.classify3, search.classify4)
                    .filter { !TextUtils.isEmpty(it) }.joinToString(" > ")
            findViewById<TextView>(R.id.task_op_cate).text = orNone(cate)
            load(search.search_img, findViewById(R.id.task_op_goods_img))
            // The second picture is made visible only when it has an address; this code never
            // hides it again.
            if (!TextUtils.isEmpty(search.search_img2)) {
                val second = findViewById<ImageView>(R.id.task_op_goods_img2)
                second.visibility = View.VISIBLE
                load(search.search_img2, second)
            }
        }
        val list = findViewById<LinearLayout>(R.id.task_op_compete_list)
        // Cleared first so a refill after a reload neither duplicates the rows nor leaves stale
        // boxes in linkBoxes.
        list.removeAllViews()
        linkBoxes.clear()
        // A null compete_list adds no rows, so linkBoxes stays empty and submit sends an empty
        // list.
        for (goods in data.compete_list ?: emptyList()) {
            val item = LayoutInflater.from(this).inflate(R.layout.item_task_operation_compete, list, false)
            item.findViewById<TextView>(R.id.item_compete_name).text = goods.goods_name
            item.findViewById<TextView>(R.id.item_compete_shop).text = "店铺：" + (goods.shop_name ?: "")
            item.findViewById<TextView>(R.id.item_compete_price).text = "价格：" + (goods.goods_price ?: "") + "元"
            load(goods.goods_img, item.findViewById(R.id.item_compete_img))
            linkBoxes.add(item.findViewById(R.id.item_compete_link))
            list.addView(item)
        }
    }

    private fun load(url: String?, into: ImageView) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(into)
        }
    }

    private fun orNone(text: String?): String = if (TextUtils.isEmpty(text)) "不限" else text!!

    /**
     * Pads single digits only: 5 gives "05", 12 gives "12", and hours above 99 show in full, e.g.
     * "120".
     */
    private fun two(value: Long): String = if (value < 10) "0$value" else value.toString()

    private fun copy(text: String) {
        ClipboardCopyUtils.copyUrl(text)
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
    }

    private fun checkLink() {
        val link = findViewById<EditText>(R.id.task_op_link).text.toString().trim()
        val tradeId = info?.trade_info?.trade_id
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(this, "请先粘贴目标商品链接", Toast.LENGTH_SHORT).show()
            return
        }
        // No trade id means the task isn't loaded; the tap is ignored without a message.
        if (tradeId == null) {
            return
        }
        showProgressDialog("检验中。。。")
        // The answer arrives in checkUrlResult, which hides the dialog and sets checked.
        presenter.checkUrl(tradeId, link)
    }

    private fun submit() {
        val links = ArrayList<String>()
        // Every box must hold a link before anything else is checked; the first empty one stops
        // the submit.
        for (box in linkBoxes) {
            val link = box.text.toString().trim()
            if (TextUtils.isEmpty(link)) {
                Toast.makeText(this, "请粘贴每个对比商品的链接", Toast.LENGTH_SHORT).show()
                return
            }
            links.add(link)
        }
        if (!checked) {
            Toast.makeText(this, "请先核对目标商品链接", Toast.LENGTH_SHORT).show()
            return
        }
        // Checked last, so a repeated tap during a commit still passes the link checks but sends
        // nothing.
        if (submitting) {
            return
        }
        submitting = true
        showProgressDialog("提交中。。。")
        presenter.commitTask(orderId, links)
    }

    // ---- ITaskOperationFirstView ----

    override fun getTaskInfoResult(result: String) {
        if (TextUtils.isEmpty(result)) {
            setState(LoadingPager.LoadResult.error)
            return
        }
        info = try {
            CompeteProductInfo.getData(result)
        } catch (e: Exception) {
            null
        }
        if (info == null) {
            setState(LoadingPager.LoadResult.error)
            return
        }
        // The first success inflates the page, whose onSuccessViewInflated fills it; a reload fills it here.
        val inflated = viewReady
        setState(LoadingPager.LoadResult.success)
        if (inflated) {
            fill()
        }
    }

    override fun giveUpTaskResult(result: String) {
        hideProgressDialog()
        // On failure the page stays open so the user can try again; the presenter has already
        // shown the message.
        if (!TextUtils.isEmpty(result)) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun commitTaskResult(result: String) {
        hideProgressDialog()
        // Cleared on every reply so a failed submit can be retried.
        submitting = false
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show()
            return
        }
        // Set before choosing the next step, so the caller gets RESULT_OK whether this page closes
        // now or after the next screen opens.
        setResult(RESULT_OK)
        // The second stage starts at the time the server set; the clock decides which screen opens.
        val start = try {
            org.json.JSONObject(result).optString("second_start_time")
        } catch (e: Exception) {
            ""
        }
        // Any whole number, e.g. "86400", counts as a start time. optString gives "" for a missing
        // key, and text that isn't JSON also gives "", so both close the page.
        if (start.toLongOrNull() != null) {
            time = start
            goToNextStage()
        } else {
            finish()
        }
    }

    override fun checkUrlResult(result: String) {
        hideProgressDialog()
        val view = findViewById<TextView>(R.id.task_op_check_result)
        view.visibility = View.VISIBLE
        // Reflects only the latest check, so a failing recheck blocks submit again.
        checked = !TextUtils.isEmpty(result)
        if (checked) {
            view.text = "恭喜你，通过了验证"
            view.setTextColor(UIUtils.getColor(R.color.color00a1fe))
        } else {
            view.text = "请重新输入链接"
            view.setTextColor(UIUtils.getColor(R.color.colorff4545))
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        // Removes pending countdown ticks so the runnable doesn't run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
