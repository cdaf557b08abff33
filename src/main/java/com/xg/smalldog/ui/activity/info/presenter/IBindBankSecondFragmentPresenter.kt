/*
 * Contract for the bank-card step: SMS code request, card submission and bank-name lookup.
 */
package com.xg.smalldog.ui.activity.info.presenter

interface IBindBankSecondFragmentPresenter {
    //获取验证码
    fun sendSMS(phone: String)
    //提交银行卡信息
    fun commitBankInfo(bank_card:String,bank_code: String,verify_code: String)
    //获取 银行名称
    fun getBankName(cardNo: String)
}
