/*
 * Callback a view implements to receive the shop info result as a raw string.
 */
package com.xg.pickup.view

interface INewShopDetailsView {
    /**
     *获取店铺信息
     */
    fun getShopInfoResult(result: String)
}
