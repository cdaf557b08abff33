/*
 * Immutable holder for one trade's search settings: keyword, images, four classification levels, a
 * price range, area, discount, ordering and counts.
 */
package com.xg.smalldog.bean

/**
 * Every field, prices and counts included, is a String, so numbers must be parsed before
 * comparing.
 */
data class PddInfoTradeSearch(
        val id: String,
        val trade_id: String,
        val trade_sn: String,
        val plat_id: String,
        val search_img: String,
        val search_img2: String,
        val kwd: String,
        val classify1: String,
        val classify2: String,
        val classify3: String,
        val classify4: String,
        val low_price: String,
        val high_price: String,
        val area: String,
        val discount: String,
        val order_way: String,
        val goods_cate: String,
        val num: String,
        val surplus_num: String//剩余数量
)
