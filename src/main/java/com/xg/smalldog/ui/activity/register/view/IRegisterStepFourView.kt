/*
 * Callback through which a view receives a commit result as a string.
 */
package com.xg.smalldog.ui.activity.register.view

interface IRegisterStepFourView {

    fun commitResult(result:String)
}
