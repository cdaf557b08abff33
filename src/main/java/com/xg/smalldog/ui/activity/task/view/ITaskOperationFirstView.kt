/*
 * Four callbacks, one per presenter request. The activity tests for "" before parsing, so a
 * successful reply must never be empty.
 */
package com.xg.smalldog.ui.activity.task.view

/**
 * View of the compare-goods task's first operation. Each result is the reply's resData as JSON
 * text; an empty string means the request failed (the presenter has already shown the message).
 */
interface ITaskOperationFirstView {

    fun getTaskInfoResult(result: String)

    fun giveUpTaskResult(result: String)

    fun commitTaskResult(result: String)

    fun checkUrlResult(result: String)
}
