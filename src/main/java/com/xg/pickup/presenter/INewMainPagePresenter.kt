/*
 * Contract for one argument-free request that loads the home page data.
 */
package com.xg.pickup.presenter

interface INewMainPagePresenter{
    fun getTaokeda()
}
