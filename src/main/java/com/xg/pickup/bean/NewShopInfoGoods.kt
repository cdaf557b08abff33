/*
 * Describes one goods entry; Gson fills each String field from the JSON key with the same name.
 */
package com.xg.pickup.bean

data class NewShopInfoGoods(
    val id: String,
    val title: String,
    val d_title: String,
    val pic: String,
    val cid: String,
    val org_price: String,
    val price: String,
    val istmall: String,
    val sales_num: String,
    val quan_price: String,
    val quan_surplus: String,
    val quan_receive: String
)
