/*
 * Declares what the account form asks of its presenter. Text answers come back through
 * IPinDuoDuoAccountAddView, and an upload answers through the Handler passed in. Because
 * requestCode comes back as the message's what, a form with two screenshots (account_img and
 * shop_record_img) can tell the uploads apart.
 */
package com.xg.smalldog.ui.activity.pinduoduo.presenter

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.widget.TextView

/**
 * Presenter of the Pinduoduo account form: load a bound account, submit the binding, request the
 * SMS code, pick and upload a screenshot (the upload result goes to the handler with what =
 * requestCode), and show a linked example text.
 */
interface IPinDuoDuoAccountAddPresenter {
    fun getAccountData(account_id: String)

    /**
     * Every value travels as a String, including index-style ones such as sexIndex and is_order;
     * the outcome arrives through getBindAccountResult.
     */
    fun setBindAccount(account_img: String, shop_record_img: String, type: String, account_name: String,
                       consignee: String, receive_mobile: String, currentProviceName: String,
                       currentCityName: String, currentDistrictName: String, address: String,
                       verify_code: String, alipay_name: String, sexIndex: String, birth: String,
                       xunyuIndex: String, taoqiIndex: String, taobao_order_sn: String,
                       binding_id: String, is_order: String)

    fun getBindCode(receive_mobile: String, binding_id: String)

    fun initPhoto(activity: Activity, requestCode: Int)

    fun setImageBitmap(uri: Uri, requestCode: Int, handler: Handler)

    fun setMovementMethod(textView: TextView, id: Int)
}
