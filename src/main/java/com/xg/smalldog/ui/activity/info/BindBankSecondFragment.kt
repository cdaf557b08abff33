/*
 * A fragment that takes a bank card number and an SMS code, has the presenter validate the card
 * and send the code, then commits the binding. Clicks go out through the presenter built in
 * onViewCreated, and its replies come back through the three Result callbacks. The card must
 * validate before an SMS is requested. The card number accepted at that point is stored, so a
 * later commit is refused if the field was edited. A Timer drives a 90-second resend countdown
 * through handlerTime, and a successful commit makes a second handler finish the host activity
 * five seconds later.
 */
package com.xg.smalldog.ui.activity.info

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.squareup.picasso.Picasso
import com.xg.smalldog.App.UserManager
import com.xg.smalldog.R
import com.xg.smalldog.ui.activity.info.presenter.BindBankSecondFragmentCompl
import com.xg.smalldog.ui.activity.info.presenter.IBindBankSecondFragmentPresenter
import com.xg.smalldog.ui.activity.info.view.IBindBankSecondFragmentView
import com.xg.smalldog.ui.weigit.MyViewPager
import com.xg.smalldog.utils.Assetsutils

import java.util.Timer
import java.util.TimerTask

import org.json.JSONObject

/**
 * Bundle keys for the two arguments that newInstance writes and onCreate reads back.
 */
private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [BindBankSecondFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class BindBankSecondFragment : Fragment(), View.OnClickListener, IBindBankSecondFragmentView {

    private var param1: String? = null
    private var param2: String? = null
    private var iBindBankSecondFragmentPresenter: IBindBankSecondFragmentPresenter? = null
    /**
     * timer and timerTask are created together in sendSMSResult and cancelled together, both when
     * the countdown ends and in onDestroyView.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    @SuppressLint("HandlerLeak")
    private val handlerTime = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what == 0) {
                // The decrement comes before the display, so the first tick, which fires at once,
                // shows 89s, and the 90th tick brings time to 0.
                time--
                view!!.findViewById<TextView>(R.id.bind_bank_second_phone_btn).text =
                        "${time}s后重新发送"
                if (time == 0) {
                    timer?.cancel()
                    timerTask?.cancel()
                    view!!.findViewById<TextView>(R.id.bind_bank_second_phone_btn).text =
                            "获取验证码"
                    // Resetting to 90 and reopening isSend lets the next validated request start a
                    // fresh countdown.
                    time = 90
                    isSend = true
                }
            }
        }
    }

    /**
     * Seconds left in the resend countdown; it is 90 whenever no countdown runs.
     */
    private var time = 90

    /**
     * True while no countdown runs; it gates both the SMS request in getBankNameResult and the
     * timer start in sendSMSResult.
     */
    private var isSend = true


    override fun sendSMSResult(result: String) {
        if (result.isNotEmpty()) {
            view!!.findViewById<TextView>(R.id.bind_bank_second_phone_btn).text =
                    "${time}s后重新发送"
            // Only one timer starts per countdown; a repeat reply only rewrites the label.
            if (isSend) {
                isSend = false
                timer = Timer()
                timerTask = object : TimerTask() {
                    override fun run() {
                        handlerTime.sendEmptyMessage(0)
                    }
                }
                // With zero delay and a 1000 ms period, the first tick arrives immediately and
                // then one arrives each second.
                timer?.schedule(timerTask, 0, 1000)
            }
        }
    }

    private @SuppressLint("HandlerLeak")
    /**
     * Message 0 finishes the host activity with RESULT_OK; activity?. makes it do nothing once the
     * fragment is detached.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what == 0) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    override fun commitBankInfoResult(result: String) {
        if (result.isNotEmpty()) {
            val jsonObject = JSONObject(result)
            // Only resBusCode "0001" moves on; any other code shows the server's resultMessage
            // instead.
            if (jsonObject.optString("resBusCode") == "0001") {
                // Moves the parent's pager to index 2, then queues the finish five seconds later.
                activity!!.findViewById<MyViewPager>(R.id.bind_bank_new_viewpager).currentItem = 2
                handler.sendEmptyMessageDelayed(0, 5 * 1000)
            } else {
                Toast.makeText(activity!!, jsonObject.optString("resultMessage"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * bank holds the bank code returned by validation, and bankCardNo holds the card number that
     * was in the field at that moment.
     */
    private var bank = ""
    private var bankCardNo = ""
    override fun getBankNameResult(result: String) {
        if (result.isNotEmpty()) {
            val jsonObject = JSONObject(result)
            val validated = jsonObject.optBoolean("validated")
            if (validated) {
                bank = jsonObject.optString("bank")
                // Capturing the field here, not at click time, is what lets the bind click reject
                // a card number edited after validation.
                bankCardNo = view!!.findViewById<EditText>(R.id.bind_bank_second_cardNo).text.toString()
                Picasso.with(activity)
                        .load("https://apimg.alipay.com/combo.png?d=cashier&t=$bank")
                        .into(view!!.findViewById<ImageView>(R.id.bind_bank_second_img))
                // The loop shows the value whose key equals bank; when no key matches, the name
                // label keeps its old text.
                val json = Assetsutils.getJson("newbank.json")
                val jsonObject2 = JSONObject(json)
                val iterator = jsonObject2.keys()
                iterator.forEach {
                    if (bank == it) {
                        view!!.findViewById<TextView>(R.id.bind_bank_second_name).text = jsonObject2.getString(it)
                        return@forEach
                    }
                }
                // The SMS is requested only after the card validates, and only while no countdown
                // is running.
                if (isSend) {
                    iBindBankSecondFragmentPresenter?.sendSMS(view!!.findViewById<TextView>(R.id.bind_bank_second_phone).text.toString())
                } else {
                    Toast.makeText(activity!!, "短信验证码正在发送, 请勿反复点击", Toast.LENGTH_LONG).show()
                }
            } else if (!validated) {
                Toast.makeText(activity!!, "银行卡号输入不对", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both the phone and card fields must be non-empty; the SMS request follows later from
            // getBankNameResult.
            R.id.bind_bank_second_phone_btn -> {// 获取短信验证码
                if (view!!.findViewById<TextView>(R.id.bind_bank_second_phone).text.toString().isEmpty()) {
                    Toast.makeText(activity!!, "请输入手机号", Toast.LENGTH_LONG).show()
                } else if (view!!.findViewById<EditText>(R.id.bind_bank_second_cardNo).text.toString().isEmpty()) {
                    Toast.makeText(activity!!, "请输入银行卡号", Toast.LENGTH_LONG).show()
                } else {
                    iBindBankSecondFragmentPresenter?.getBankName(view!!.findViewById<EditText>(R.id.bind_bank_second_cardNo).text.toString())
                }
            }
            R.id.bind_bank_second_btn -> {// 绑定银行卡
                val name = BindBankNewActivity.name
                val num = BindBankNewActivity.num
                val cardNo = view!!.findViewById<EditText>(R.id.bind_bank_second_cardNo).text.toString()
                // Checks stop at the first failure: empty card, card differing from the validated
                // one (always true before any validation), then empty SMS code.
                when {
                    cardNo.isEmpty() -> Toast.makeText(activity!!, "请输入银行卡号", Toast.LENGTH_LONG).show()
                    cardNo != bankCardNo -> Toast.makeText(activity!!, "银行卡号已修改, 请重新获取验证码", Toast.LENGTH_LONG).show()
                    view!!.findViewById<EditText>(R.id.bind_bank_second_sms).text.toString().isEmpty() -> Toast.makeText(activity!!, "请输入验证码", Toast.LENGTH_LONG).show()
                    else -> iBindBankSecondFragmentPresenter?.commitBankInfo(view!!.findViewById<EditText>(R.id.bind_bank_second_cardNo).text.toString(),
                            bank,
                            view!!.findViewById<EditText>(R.id.bind_bank_second_sms).text.toString())
                }
            }
            R.id.bind_bank_second_cardNo_clear -> view!!.findViewById<EditText>(R.id.bind_bank_second_cardNo).text.clear()
            R.id.bind_bank_second_sms_clear -> view!!.findViewById<EditText>(R.id.bind_bank_second_sms).text.clear()
            else -> {
            }
        }
    }

    /**
     * Reads the arguments written by newInstance; without arguments both fields stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bind_bank_second, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<TextView>(R.id.bind_bank_second_btn).setOnClickListener(this)
        view.findViewById<TextView>(R.id.bind_bank_second_phone_btn).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.bind_bank_second_cardNo_clear).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.bind_bank_second_sms_clear).setOnClickListener(this)
        view.findViewById<TextView>(R.id.bind_bank_second_phone).text = UserManager.getInstance().userInfo.mobile
        // Covers a page that became visible before its view existed, when setUserVisibleHint found
        // no view to fill.
        if (userVisibleHint) view.findViewById<TextView>(R.id.bind_bank_second_username).text = BindBankNewActivity.name
        iBindBankSecondFragmentPresenter = BindBankSecondFragmentCompl(activity!!, this)
    }

    /**
     * 页面可见时自动填充银行卡开户人姓名
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Log.d("test", BindBankNewActivity.name)
            // view is null if the pager calls this before onCreateView, hence the safe calls.
            view?.findViewById<TextView>(R.id.bind_bank_second_username)?.text = BindBankNewActivity.name
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer here keeps ticks from reaching handlerTime after the view is gone,
        // where view!! would throw.
        timer?.cancel()
        timerTask?.cancel()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BindBankSecondFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BindBankSecondFragment().apply {
                    // Arguments are kept across fragment recreation, which is why onCreate reads
                    // the parameters from this Bundle.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
