/*
 * Declares what the order-task screen asks of its presenter. Text answers return through
 * IPinDuoDuoMissionView, and uploads return through the given Handler.
 */
package com.xg.smalldog.ui.activity.pinduoduo.presenter

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.widget.TextView

/**
 * Presenter of the Pinduoduo order task: load the task, check the shop link, submit the order
 * (screenshots kwd_img, order_img, order_img2 by position), give it up, pick and upload a
 * screenshot (result to the handler with what = requestCode), show a linked text.
 */
interface IPinDuoDuoMissionPresenter {
    fun getOrderInfo(orderId: String)

    fun commitOrder(imageUris: Array<String>, orderNmber: String, setMoney: String, orderId: String)

    /**
     * reason is an array, so several reasons go in one request.
     */
    fun giveUpOrder(orderId: String, reason: Array<String>)

    /**
     * The answer arrives in checkLinkResult, whose flag separates a server rejection from a
     * network failure.
     */
    fun checkLink(trade_id: String, shopUri: String)

    fun initPhoto(activity: Activity, requestCode: Int)

    fun setImageBitmap(uri: Uri, requestCode: Int, handler: Handler)

    fun setMovementMethod(textView: TextView, id: Int)
}
