/*
 * Declares the two callbacks that deliver raw string results to a view.
 */
package com.xg.smalldog.ui.activity.info.view

interface IBindBankFirstFragmentView {
    fun getUserInfo(result: String)
    fun commitUserInfoResult(result: String)
}
