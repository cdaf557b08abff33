/*
 * RechargeActivity implements these, and RechargeCompl calls exactly one of them after each
 * request, whatever the outcome.
 */
package com.xg.smalldog.ui.activity.recharge.view

import com.xg.smalldog.bean.RechargeInfo

/**
 * Callbacks of the recharge presenter. A null info or an empty status means the request failed
 * (the reason has been shown already).
 */
interface IRechargeView {
    fun getRechargeListResult(info: RechargeInfo?)
    fun checkRechargeStatusResult(status: String, message: String)
}
