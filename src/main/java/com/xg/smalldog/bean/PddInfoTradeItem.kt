/*
 * Immutable goods record whose fields, including price, buy_num and is_post, are all plain
 * strings.
 */
package com.xg.smalldog.bean

data class PddInfoTradeItem(
    val goods_name: String,
    val goods_img: String,
    val goods_url: String,
    val price: String,
    val show_price: String,
    val buy_num: String,
    val color: String,
    val size: String,
    val is_post: String,
    val order_prompt: String
)
