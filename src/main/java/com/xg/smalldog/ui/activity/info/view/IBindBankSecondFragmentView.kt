/*
 * Declares three view callbacks, each receiving a raw string result.
 */
package com.xg.smalldog.ui.activity.info.view

interface IBindBankSecondFragmentView {
    fun getBankNameResult(result: String)
    fun sendSMSResult(result: String)
    fun commitBankInfoResult(result: String)
}
