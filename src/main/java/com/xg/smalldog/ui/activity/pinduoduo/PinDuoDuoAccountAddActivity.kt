/*
 * Runs the form for one Pinduoduo buyer account. initActivity decodes the extras into bindingId
 * and isOrder. onPageLoading either loads the stored account through the presenter or goes
 * straight to the form, and fill copies whatever is known into the fields. Each of the three
 * server calls (load, SMS code, submit) raises its own flag and arms one shared timeout Runnable;
 * the matching result callback clears the flag, and the Runnable undoes only the waits whose flags
 * are still set. Screenshot picks go through the presenter and come back through uploadHandler,
 * which stores the uploaded URL that submit later sends.
 */
package com.xg.smalldog.ui.activity.pinduoduo

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import com.xg.smalldog.R
import com.xg.smalldog.base.BaseActivity
import com.xg.smalldog.base.LoadingPager
import com.xg.smalldog.bean.AccountInfo
import com.xg.smalldog.bean.PddAccountInfo
import com.xg.smalldog.ui.activity.pinduoduo.presenter.IPinDuoDuoAccountAddPresenter
import com.xg.smalldog.ui.activity.pinduoduo.presenter.PinDuoDuoAccountAddCompl
import com.xg.smalldog.ui.activity.pinduoduo.view.IPinDuoDuoAccountAddView
import com.xg.smalldog.ui.weigit.CityThreePopWindow
import com.xg.smalldog.utils.AppUtils
import com.zhihu.matisse.Matisse

/**
 * 绑定拼多多账号: binds a new Pinduoduo buyer account or modifies one. Extras: "key" = Gson JSON of
 * the list's AccountInfo.TaobaoAccountInfo (absent for a new account, which binds as binding_id
 * "0"), "order_id" = the account mode sent as is_order ("" or absent means "1", order account).
 * An existing account is loaded with user_binding and prefilled. The two screenshots (member
 * centre, shop record) are uploaded as soon as they are picked; submitting needs every field, the
 * SMS code and both uploads. Success returns RESULT_OK.
 */
class PinDuoDuoAccountAddActivity : BaseActivity(), IPinDuoDuoAccountAddView, View.OnClickListener {

    companion object {
        /**
         * Request codes for the two picker slots; the same values come back as msg.what in
         * uploadHandler.
         */
        private const val REQUEST_MEMBER_IMG = 1
        private const val REQUEST_ORDER_IMG = 2
        private const val PERMISSION_REQUEST = 98
        /** The add presenter reports no network failure, so a wait without answer ends after this. */
        private const val ANSWER_TIMEOUT_MS = 15000L
    }

    private lateinit var presenter: IPinDuoDuoAccountAddPresenter
    private var account: AccountInfo.TaobaoAccountInfo? = null
    private var stored: PddAccountInfo? = null
    /**
     * "0" marks a new account: onPageLoading skips the load for it, and submit and the SMS request
     * send it as the binding id.
     */
    private var bindingId = "0"
    /**
     * Sent unchanged as the last argument of setBindAccount.
     */
    private var isOrder = "1"

    private lateinit var root: LinearLayout
    private lateinit var etAccount: EditText
    private lateinit var etOrderSn: EditText
    private lateinit var etReceiver: EditText
    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var tvGetCode: TextView
    private lateinit var tvCity: TextView
    private lateinit var etAddress: EditText
    private lateinit var ivMember: ImageView
    private lateinit var ivOrder: ImageView

    private var province = ""
    private var city = ""
    private var district = ""
    /** Uploaded image URLs (or the stored ones of an existing account). */
    private var memberImg = ""
    private var orderImg = ""
    /**
     * Slot of the last pick, kept so a permission grant can reopen that same picker; 0 means
     * nothing has been picked yet.
     */
    private var pendingPick = 0

    /**
     * One flag per pending request; answerTimeout acts only on those still true, so an answer that
     * already arrived is never undone.
     */
    private var loading = false
    private var submitting = false
    private var askingCode = false
    private var codeTimer: CountDownTimer? = null
    private val timeoutHandler = Handler()
    /**
     * All three waits share this one Runnable, and each new wait removes and reposts it, which
     * restarts the 15 s deadline for every wait still open. For example, a code request at 0 s and
     * a submit at 10 s both end at 25 s if neither is answered.
     */
    private val answerTimeout = Runnable {
        if (loading) {
            loading = false
            setState(LoadingPager.LoadResult.error)
            Toast.makeText(this, R.string.Error_net, Toast.LENGTH_SHORT).show()
        }
        if (submitting) {
            submitting = false
            hideProgressDialog()
            Toast.makeText(this, R.string.Error_net, Toast.LENGTH_SHORT).show()
        }
        if (askingCode) {
            askingCode = false
            tvGetCode.isEnabled = true
            tvGetCode.text = "获取验证码"
        }
    }

    /** Upload results: what = the request code of the slot, obj = map of "bitmap" and "key" (URL). */
    private val uploadHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages without a map or a URL string are dropped silently, with no toast and no
            // change to either slot.
            val map = msg.obj as? Map<*, *> ?: return
            val bitmap = map["bitmap"] as? Bitmap
            val url = map["key"] as? String ?: return
            when (msg.what) {
                REQUEST_MEMBER_IMG -> {
                    memberImg = url
                    // The preview is optional; the URL alone satisfies the image check in submit.
                    if (bitmap != null) ivMember.setImageBitmap(bitmap)
                }
                REQUEST_ORDER_IMG -> {
                    orderImg = url
                    if (bitmap != null) ivOrder.setImageBitmap(bitmap)
                }
            }
            Toast.makeText(this@PinDuoDuoAccountAddActivity, "截图上传成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getSuccessView(): Int {
        return R.layout.activity_pin_duo_duo_account_add
    }

    override fun initActivity() {
        // A missing or malformed key leaves account null, and the screen then behaves as a new
        // account with bindingId "0".
        val key = intent.getStringExtra("key")
        if (!TextUtils.isEmpty(key)) {
            try {
                account = Gson().fromJson(key, AccountInfo.TaobaoAccountInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only a non-empty account_id replaces the default, so a row with an empty id still binds
        // as new.
        val accountId: String? = account?.account_id
        if (!TextUtils.isEmpty(accountId)) {
            bindingId = accountId!!
        }
        val mode = intent.getStringExtra("order_id")
        if (!TextUtils.isEmpty(mode)) {
            isOrder = mode!!
        }
        // Must exist before onPageLoading or onSuccessViewInflated run, since both call it.
        presenter = PinDuoDuoAccountAddCompl(this, this)
        show()
    }

    override fun onPageLoading() {
        // A new account has nothing to load and goes straight to the form.
        if (bindingId == "0") {
            setState(LoadingPager.LoadResult.success)
        } else {
            // The flag is set before the request so a reply that arrives at once is not dropped by
            // the guard in getAccountDataResult.
            loading = true
            timeoutHandler.removeCallbacks(answerTimeout)
            timeoutHandler.postDelayed(answerTimeout, ANSWER_TIMEOUT_MS)
            presenter.getAccountData(bindingId)
        }
    }

    override fun getAccountDataResult(result: String) {
        // A reply that arrives after answerTimeout has shown the error page is ignored, so it
        // cannot switch the page back to success.
        if (!loading) {
            return
        }
        loading = false
        if (!TextUtils.isEmpty(result)) {
            // A reply that fails to parse leaves stored null, and fill then falls back to the list
            // row.
            try {
                stored = PddAccountInfo.getPddAccountInfo(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "买号信息获取失败，请重新填写", Toast.LENGTH_SHORT).show()
        }
        // Success even after an empty or unreadable reply, so the user can still type the account
        // in by hand.
        setState(LoadingPager.LoadResult.success)
    }

    override fun onSuccessViewInflated() {
        findViewById<RelativeLayout>(R.id.pdd_title_rl).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<TextView>(R.id.pdd_title_text).text = "绑定拼多多账号"
        findViewById<ImageView>(R.id.pdd_title_back).setOnClickListener(this)
        root = findViewById(R.id.pdd_add_root)
        etAccount = findViewById(R.id.pdd_add_account)
        etOrderSn = findViewById(R.id.pdd_add_order_sn)
        etReceiver = findViewById(R.id.pdd_add_receiver)
        etPhone = findViewById(R.id.pdd_add_phone)
        etCode = findViewById(R.id.pdd_add_code)
        tvGetCode = findViewById(R.id.pdd_add_get_code)
        tvCity = findViewById(R.id.pdd_add_city)
        etAddress = findViewById(R.id.pdd_add_address)
        ivMember = findViewById(R.id.pdd_add_img_member)
        ivOrder = findViewById(R.id.pdd_add_img_order)
        tvGetCode.setOnClickListener(this)
        ivMember.setOnClickListener(this)
        ivOrder.setOnClickListener(this)
        findViewById<View>(R.id.pdd_add_city_rl).setOnClickListener(this)
        findViewById<View>(R.id.pdd_add_submit).setOnClickListener(this)
        presenter.setMovementMethod(findViewById(R.id.pdd_add_example), R.string.acct_pdd_example)
        // Runs here because the fields exist only after inflation; for an existing account,
        // getAccountDataResult has set stored before it reports success.
        fill()
    }

    /** Prefills from the loaded account, else from the list row it came from. */
    private fun fill() {
        // The loaded record wins over the row; only the record carries the order number and the
        // two stored screenshot URLs.
        val info = stored
        val row = account
        if (info != null) {
            etAccount.setText(text(info.accountName))
            etOrderSn.setText(text(info.taobao_order_sn))
            etReceiver.setText(text(info.receiverName))
            etPhone.setText(text(info.phoneNumber))
            setRegion(text(info.province), text(info.city), text(info.region))
            etAddress.setText(text(info.address))
            // Stored URLs count as uploaded, so an existing account can be resubmitted without
            // picking new screenshots.
            memberImg = text(info.account_img)
            orderImg = text(info.shop_record_img)
            if (memberImg.isNotEmpty()) Picasso.with(this).load(memberImg).into(ivMember)
            if (orderImg.isNotEmpty()) Picasso.with(this).load(orderImg).into(ivOrder)
        } else if (row != null) {
            // A row gives no order number or screenshots; the user must enter and upload those.
            etAccount.setText(text(row.account_name))
            etReceiver.setText(text(row.receive_name))
            etPhone.setText(text(row.receive_mobile))
            setRegion(text(row.province), text(row.city), text(row.region))
            etAddress.setText(text(row.address))
        }
    }

    /**
     * Any value, numbers included, becomes its string form, and null becomes an empty string, so
     * setText and the empty checks never see null.
     */
    private fun text(value: Any?): String {
        return value?.toString() ?: ""
    }

    private fun setRegion(p: String, c: String, d: String) {
        // These three are what submit sends; the label is for display only. For example, 广东省, 深圳市
        // and 南山区 show as 广东省深圳市南山区.
        province = p
        city = c
        district = d
        // A place whose province and city share a name (e.g. 北京市) is shown once.
        tvCity.text = if (p == c) p + d else p + c + d
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pdd_title_back -> finish()
            R.id.pdd_add_city_rl -> {
                val pop = CityThreePopWindow(this)
                pop.showAtLocation(root, Gravity.BOTTOM, 0, 0)
                pop.setmMyCityPopWindowInterface { p, c, d -> setRegion(p, c, d) }
            }
            R.id.pdd_add_get_code -> {
                val phone = etPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    Toast.makeText(this, "收货人手机不能为空", Toast.LENGTH_SHORT).show()
                    return
                }
                // The button stays disabled until getBindCodeResult or answerTimeout re-enables
                // it, so a second tap cannot send another request meanwhile.
                askingCode = true
                tvGetCode.isEnabled = false
                tvGetCode.text = "发送中..."
                timeoutHandler.removeCallbacks(answerTimeout)
                timeoutHandler.postDelayed(answerTimeout, ANSWER_TIMEOUT_MS)
                presenter.getBindCode(phone, bindingId)
            }
            R.id.pdd_add_img_member -> pick(REQUEST_MEMBER_IMG)
            R.id.pdd_add_img_order -> pick(REQUEST_ORDER_IMG)
            R.id.pdd_add_submit -> submit()
        }
    }

    private fun pick(requestCode: Int) {
        pendingPick = requestCode
        presenter.initPhoto(this, requestCode)
    }

    private fun submit() {
        val name = etAccount.text.toString().trim()
        val orderSn = etOrderSn.text.toString().trim()
        val receiver = etReceiver.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        val code = etCode.text.toString().trim()
        val address = etAddress.text.toString().trim()
        // Checks run in this order and only the first problem is shown; district is never checked,
        // and province alone stands for the region.
        val problem = when {
            name.isEmpty() -> "拼多多账号不能为空"
            orderSn.isEmpty() -> "请输入订单编号"
            receiver.isEmpty() -> "请输入收货人姓名"
            phone.isEmpty() -> "收货人手机不能为空"
            code.isEmpty() -> "短信验证码不能为空"
            province.isEmpty() -> "请选择城市"
            address.isEmpty() -> "请输入详细地址"
            // Either slot being empty blocks the submit, whether it was never picked or its upload
            // has not answered yet.
            memberImg.isEmpty() || orderImg.isEmpty() -> "请添加图片"
            else -> null
        }
        if (problem != null) {
            Toast.makeText(this, problem, Toast.LENGTH_SHORT).show()
            return
        }
        // The progress dialog stays up until getBindAccountResult or answerTimeout hides it.
        submitting = true
        showProgressDialog("提交中。。。")
        timeoutHandler.removeCallbacks(answerTimeout)
        timeoutHandler.postDelayed(answerTimeout, ANSWER_TIMEOUT_MS)
        presenter.setBindAccount(memberImg, orderImg, "pdd", name, receiver, phone, province, city, district,
                address, code, "", "", "", "", "", orderSn, bindingId, isOrder)
    }

    override fun getBindAccountResult(result: String) {
        // The shared timeout stays posted, but with submitting false it no longer touches this
        // wait. An empty result keeps the form open with its entries intact.
        submitting = false
        hideProgressDialog()
        if (!TextUtils.isEmpty(result)) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun getBindCodeResult(result: String) {
        askingCode = false
        // An empty result means no code was sent, so the button is restored at once.
        if (TextUtils.isEmpty(result)) {
            tvGetCode.isEnabled = true
            tvGetCode.text = "获取验证码"
            return
        }
        // Any earlier countdown is cancelled first so that two timers never write to the button.
        codeTimer?.cancel()
        // Counts 120 s in 1 s ticks, and the label shows whole seconds left; for example, 65400 ms
        // reads "65s后重新发送". The button stays disabled until onFinish.
        codeTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvGetCode.text = "${millisUntilFinished / 1000}s后重新发送"
            }

            override fun onFinish() {
                tvGetCode.isEnabled = true
                tvGetCode.text = "重新发送"
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data changes nothing, and the slot keeps its previous URL.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQUEST_MEMBER_IMG || requestCode == REQUEST_ORDER_IMG) {
            val uris = Matisse.obtainResult(data)
            if (uris != null && uris.isNotEmpty()) {
                Toast.makeText(this, "截图上传中...", Toast.LENGTH_SHORT).show()
                // Only the first chosen image is uploaded; its result arrives in uploadHandler
                // with the request code as what.
                presenter.setImageBitmap(uris[0], requestCode, uploadHandler)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reopens the picker for the last slot only when every requested permission was granted; a
        // denial leaves it closed.
        if (requestCode == PERMISSION_REQUEST && pendingPick != 0
                && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            presenter.initPhoto(this, pendingPick)
        }
    }

    override fun onDestroy() {
        // Stops the shared timeout and the countdown so neither acts on the views of a destroyed
        // screen.
        timeoutHandler.removeCallbacks(answerTimeout)
        codeTimer?.cancel()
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
