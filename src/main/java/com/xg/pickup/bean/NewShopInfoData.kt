/*
 * Holds the response payload: a list of goods and one seller, filled by Gson.
 */
package com.xg.pickup.bean

data class NewShopInfoData(
    val goods_list: List<NewShopInfoGoods>,
    val seller: NewShopInfoSeller
)
