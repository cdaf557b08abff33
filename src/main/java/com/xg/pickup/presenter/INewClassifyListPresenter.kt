/*
 * Contract for requesting one page of a category's goods with flags.
 */
package com.xg.pickup.presenter

interface INewClassifyListPresenter {
    fun getClassifyGoods(page: Int, cid: String,renqi: Int, newest: Int, sales: Int, price: Int)
}
