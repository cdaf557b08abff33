/*
 * Contract for loading one goods item's details and adding it to collections.
 */
package com.xg.pickup.presenter

interface INewGoodsDetailsPresenter {
    fun getGoodsInfo(goods_id: String)
    fun addCollect(goods_id: String)
}
