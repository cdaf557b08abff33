/*
 * Contract for requesting the current user's collected items from the server.
 */
package com.xg.pickup.presenter

interface INewCollectionPresenter {
    fun getMyCollect()
}
