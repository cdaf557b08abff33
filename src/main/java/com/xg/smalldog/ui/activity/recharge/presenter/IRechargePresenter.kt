package com.xg.smalldog.ui.activity.recharge.presenter

/**
 * Contract of the recharge (buy gold coins) screen: ask for the payment of a package amount
 * (empty = the first package; the reply also lists the packages), then ask the server whether
 * that payment arrived.
 */
interface IRechargePresenter {
    //获取充值套餐与该金额的支付码
    fun getRechargeList(amount: String)

    //查询充值结果
    fun checkRechargeStatus(random: String)
}
