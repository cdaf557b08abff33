/*
 * Shows a RecyclerView list of account records, one row per AccountInfo.TaobaoAccountInfo, with
 * name, address, receiver contact and a review-status label plus an explanatory note.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder hands the Activity and the
 * record at that position to MyViewHolder.bindData, which fills the row and sets its click
 * handler. A click on a row that needs changes starts PinDuoDuoAccountAddActivity for result with
 * request code 0, passing the record as JSON under "key". The adapter only reads the list it is
 * given and keeps no other state.
 */
package com.xg.smalldog.ui.activity.pinduoduo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.xg.smalldog.R
import com.xg.smalldog.bean.AccountInfo
import com.xg.smalldog.utils.TimeUtils
import kotlinx.android.synthetic.main.item_adapter_accountnumber.view.*

class PinDuoDuoAccountAdapter(val context: Activity, val list: List<AccountInfo.TaobaoAccountInfo>) : RecyclerView.Adapter<PinDuoDuoAccountAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return MyViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_adapter_accountnumber, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        // The safe call skips a null holder. Views are recycled, so bindData runs again on reused
        // rows and must reset anything an earlier record changed.
        holder?.bindData(context, list.get(position))
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * SetTextI18n is suppressed because the labels are built by string concatenation.
         */
        @SuppressLint("SetTextI18n")
        fun bindData(context: Activity, accountInfo: AccountInfo.TaobaoAccountInfo) {
            view.mTv_accountNumber_accountName.text = accountInfo.account_name
            // The parts are joined with no separator, so province "A", city "B" and region "C"
            // show as "ABC".
            view.mTv_accountNumber_address.text = accountInfo.province + accountInfo.city + accountInfo.region
            view.mTv_accountNumber_phone.text = accountInfo.receive_mobile
            view.mTv_accountNumber_name.text = accountInfo.receive_name
            // Only is_order "0" hides the address block. Any other value, including an empty
            // string, shows it.
            if (accountInfo.is_order == "0") {
                view.mTv_accountNumber_address_ll.visibility = View.GONE
            } else {
                view.mTv_accountNumber_address_ll.visibility = View.VISIBLE
            }
            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // record's handler. The two checks below are separate ifs, so a record that matches
            // both starts the edit screen twice.
            view.setOnClickListener {
                // An unfrozen record (frozen_status "0") that failed review opens the edit screen
                // with an empty order_id.
                if (accountInfo.frozen_status == "0" && accountInfo.verifyFailed()) {
                    val intent = Intent(context, PinDuoDuoAccountAddActivity::class.java)
                    intent.putExtra("order_id", "")
                    intent.putExtra("key", Gson().toJson(accountInfo))
                    context.startActivityForResult(intent, 0)
                }
                if (accountInfo.account_status == "1") {
                    // The same six address and receiver fields that decide the status below. If
                    // all are filled the click does nothing; if any is empty the edit screen
                    // opens.
                    if (accountInfo.city.isNotEmpty() && accountInfo.province.isNotEmpty() && accountInfo.address.isNotEmpty() && accountInfo.receive_name.isNotEmpty() && accountInfo.receive_mobile.isNotEmpty() && accountInfo.region.isNotEmpty()) {

                    } else {
                        val intent = Intent(context, PinDuoDuoAccountAddActivity::class.java)
                        intent.putExtra("order_id", "")
                        intent.putExtra("key", Gson().toJson(accountInfo))
                        context.startActivityForResult(intent, 0)
                    }
                }
            }
            // Hides the optional lines and resets the label to blue before branching, because a
            // reused view may still show an earlier record's state.
            view.mTv_accountNumber_number.visibility = View.GONE
            view.mTv_accountNumber_time.visibility = View.GONE
            view.mTv_accountNumber_reason.visibility = View.GONE
            view.mTv_accountNumber_shenhe.setTextColor(Color.parseColor("#279fe6"))
            // The checks run in order and the first match wins: blacklisted, frozen, verified,
            // under review, then failed.
            if (accountInfo.isInBlackList()) {
                // A blacklisted record gets only the frozen label, with no period or reason.
                view.mTv_accountNumber_shenhe.text = "冻结"
            } else if (accountInfo.isFrozen()) {
                view.mTv_accountNumber_shenhe.text = "冻结"
                view.mTv_accountNumber_time.visibility = View.VISIBLE
                view.mTv_accountNumber_reason.visibility = View.VISIBLE
                view.mTv_accountNumber_reason.text = "冻结原因:\n" + accountInfo.frozenReason
                // The frozen period is the start and end times, each formatted by
                // TimeUtils.stringToTimeXiahuaxian and joined with "-".
                view.mTv_accountNumber_time.text = "账户冻结时间：" + TimeUtils.stringToTimeXiahuaxian(accountInfo.frozen_start_time) + "-" + TimeUtils.stringToTimeXiahuaxian(accountInfo.frozen_end_time)
            } else if (accountInfo.isVerified()) {
                if (accountInfo.account_status == "1") {
                    // With is_order "0" no address is required, so a verified, active account
                    // passes at once and shows the notes plus surplus_brush_num.
                    if (accountInfo.is_order == "0") {
                        view.mTv_accountNumber_reason.setTextColor(Color.parseColor("#000000"))
                        view.mTv_accountNumber_reason.textSize = 14f
                        view.mTv_accountNumber_shenhe.text = "通过"
                        view.mTv_accountNumber_reason.visibility = View.VISIBLE
                        view.mTv_accountNumber_reason.text = "注意事项:\n买号审核通过后，请按照任务要求操作；\n如有违反，会有不同程度的处罚哦；\n希望大家赚钱愉快，有任何问题联系我们在线客服。\n"
                        view.mTv_accountNumber_number.visibility = View.VISIBLE
                        view.mTv_accountNumber_number.text = "今日可接单数：" + accountInfo.surplus_brush_num
                    } else {
                        // Otherwise all six fields must be non-empty to pass. If any is missing,
                        // the row shows a red "not passed" label and a prompt to complete the
                        // address, and a tap on the row opens the edit screen through the
                        // account_status check above.
                        if (accountInfo.city.isNotEmpty() && accountInfo.province.isNotEmpty() && accountInfo.address.isNotEmpty() && accountInfo.receive_name.isNotEmpty() && accountInfo.receive_mobile.isNotEmpty() && accountInfo.region.isNotEmpty()) {
                            view.mTv_accountNumber_reason.setTextColor(Color.parseColor("#000000"))
                            view.mTv_accountNumber_reason.textSize = 14f
                            view.mTv_accountNumber_shenhe.text = "通过"
                            view.mTv_accountNumber_reason.visibility = View.VISIBLE
                            view.mTv_accountNumber_reason.text = "注意事项:\n买号审核通过后，请按照任务要求操作；\n如有违反，会有不同程度的处罚哦；\n希望大家赚钱愉快，有任何问题联系我们在线客服。\n"
                            view.mTv_accountNumber_number.visibility = View.VISIBLE
                            view.mTv_accountNumber_number.text = "今日可接单数：" + accountInfo.surplus_brush_num
                        } else {
                            view.mTv_accountNumber_shenhe.setTextColor(Color.parseColor("#fa0619"))
                            view.mTv_accountNumber_shenhe.text = "审核不过,点击修改"
                            view.mTv_accountNumber_reason.visibility = View.VISIBLE
                            view.mTv_accountNumber_reason.text = "失败原因:\n地址信息不完善,请点击去完善地址信息"
                        }
                    }
                } else {
                    // A verified record whose account_status is not "1" gets an empty label.
                    view.mTv_accountNumber_shenhe.text = ""
                }
            } else if (accountInfo.isBeingVerifying()) {
                view.mTv_accountNumber_reason.setTextColor(Color.parseColor("#000000"))
                view.mTv_accountNumber_reason.textSize = 14f
                view.mTv_accountNumber_reason.visibility = View.VISIBLE
                // Html.fromHtml turns the <br/> tags into line breaks. The movement method set
                // next makes any links in the text clickable.
                view.mTv_accountNumber_reason.text = Html.fromHtml("快速审核买号通道：<br/>您已经成功提交买号目前需要您联系管理员帮您审核买号，审核买号请加QQ公众号100200300，进行快速审核处理哦，发送注册的手机号即可 <br/>请注意不联系客服QQ公众号100200300处理的，买号将不予审核哦！！！<br/>请注意不联系客服QQ公众号100200300处理的，买号将不予审核哦！！！<br/>请注意不联系客服QQ公众号100200300处理的，买号将不予审核哦！！！<br/>")
                view.mTv_accountNumber_reason.movementMethod = LinkMovementMethod.getInstance()
                view.mTv_accountNumber_shenhe.text = "待审核"
            } else if (accountInfo.verifyFailed()) {
                // A failed review shows a red label and the notPassedReason from the record. A tap
                // opens editing only when frozen_status is "0".
                view.mTv_accountNumber_shenhe.setTextColor(Color.parseColor("#fa0619"))
                view.mTv_accountNumber_shenhe.text = "审核不过,点击修改"
                view.mTv_accountNumber_reason.visibility = View.VISIBLE
                view.mTv_accountNumber_reason.text = "失败原因:\n" + accountInfo.notPassedReason
            }
        }

    }
}
