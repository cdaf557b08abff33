/*
 * Contract for loading and submitting a user's real-name identity details.
 */
package com.xg.smalldog.ui.activity.info.presenter

interface IBindBankFirstFragmentPresenter {
    //获取用户信息
    fun getUserInfo()
    //提交用户信息
    fun commitUserInfo(idCard:String,name:String)
}
