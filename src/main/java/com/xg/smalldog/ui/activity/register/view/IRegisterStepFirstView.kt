/*
 * Lets a registration view receive an SMS request result as text.
 */
package com.xg.smalldog.ui.activity.register.view

interface IRegisterStepFirstView {

    fun getSmsResult(result:String)
}
