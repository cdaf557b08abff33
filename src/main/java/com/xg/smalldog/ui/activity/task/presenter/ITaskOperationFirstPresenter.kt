/*
 * Declares the task actions a presenter offers: time check, giving up, committing, URL check and
 * loading task info, each keyed by order or trade id.
 */
package com.xg.smalldog.ui.activity.task.presenter

interface ITaskOperationFirstPresenter {

    fun getNowTime(time: String,order_id: String)

    fun giveUpTask(reason: Array<String>,order_id:String)

    fun commitTask(order_id: String, list: ArrayList<String>)

    fun checkUrl(trade_id: String, url: String)

    fun getTaskInfo(order_id: String)
}
