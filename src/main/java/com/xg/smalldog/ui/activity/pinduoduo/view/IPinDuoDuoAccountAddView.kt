/*
 * Each request of IPinDuoDuoAccountAddPresenter answers through exactly one of these three
 * methods.
 */
package com.xg.smalldog.ui.activity.pinduoduo.view

/**
 * View of the Pinduoduo account form. Each callback gets the server text: the account's resData
 * JSON, or the message of a bind / SMS request; "" means the request failed.
 */
interface IPinDuoDuoAccountAddView {
    fun getAccountDataResult(result: String)
    fun getBindAccountResult(result: String)
    fun getBindCodeResult(result: String)
}
