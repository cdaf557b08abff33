/*
 * Contract for requesting details of a shop identified by an id string.
 */
package com.xg.pickup.presenter

interface INewShopDetailsPresenter {
    fun getShopInfo( id:String)
}
