/*
 * Holds one trade search record entirely as text, covering keyword, four category levels, a price
 * range, counts, two images and identifiers.
 */
package com.xg.smalldog.bean

/**
 * Every field is a non-null String, prices and counts included, so callers must parse numbers
 * themselves.
 */
data class CompeteProductInfoTradeSearch(
    val area: String,
    val classify1: String,
    val classify2: String,
    val classify3: String,
    val classify4: String,
    val discount: String,
    val goods_cate: String,
    val high_price: String,
    val id: String,
    val kwd: String,
    val low_price: String,
    val num: String,
    val order_way: String,
    val plat_id: String,
    val search_img: String,
    val search_img2: String,
    val surplus_num: String,
    val trade_id: String,
    val trade_sn: String
)
