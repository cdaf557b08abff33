/*
 * Describes the shop's seller; Gson maps each field from the matching JSON key.
 */
package com.xg.pickup.bean

data class NewShopInfoSeller(
    val seller_id: String,
    val seller_name: String,
    val seller_type: String,
    val goods_desc: String,
    val seller_service: String,
    val shipping_service: String,
    val img_url: String
)
