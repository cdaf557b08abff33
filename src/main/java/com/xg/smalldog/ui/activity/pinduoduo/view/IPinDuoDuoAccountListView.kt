/*
 * The list presenter's single callback, delivering the accounts together with the address and
 * alipay_name defaults in one call.
 */
package com.xg.smalldog.ui.activity.pinduoduo.view

import com.xg.smalldog.bean.AccountInfo

/**
 * View of the Pinduoduo buyer-account list: receives the loaded accounts and the account_limit
 * address defaults (all "" when the server sends none).
 */
interface IPinDuoDuoAccountListView {
    fun getAccountListResult(accountInfo: AccountInfo, province: String, city: String, region: String, alipay_name: String)
}
