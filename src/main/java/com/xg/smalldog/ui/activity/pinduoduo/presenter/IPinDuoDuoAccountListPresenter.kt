/*
 * Declares one request, keyed by plat_id, answered through
 * IPinDuoDuoAccountListView.getAccountListResult.
 */
package com.xg.smalldog.ui.activity.pinduoduo.presenter

/**
 * Presenter of the Pinduoduo buyer-account list: loads the accounts of a platform (order mode).
 */
interface IPinDuoDuoAccountListPresenter {
    fun getAccountList(plat_id: String)
}
