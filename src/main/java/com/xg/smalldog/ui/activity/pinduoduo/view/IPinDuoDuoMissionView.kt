/*
 * There is one callback per request of IPinDuoDuoMissionPresenter; only checkLinkResult adds a
 * flag, so the outcome needs no text parsing.
 */
package com.xg.smalldog.ui.activity.pinduoduo.view

/**
 * View of the Pinduoduo order task. Results are the server text ("" on failure); the link check
 * also gets a flag: 0 passed, 1 rejected by the server, -1 network failure.
 */
interface IPinDuoDuoMissionView {
    fun getOrderInfoResult(result: String)
    fun commitOrderResult(result: String)
    fun giveUpOrderResult(result: String)
    fun checkLinkResult(result: String, flag: Int)
}
