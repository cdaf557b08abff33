/*
 * Immutable record of one competing product; every field, including the price, is a String.
 */
package com.xg.smalldog.bean

data class CompeteProductInfoCompete(
    val goods_img: String,
    val goods_name: String,
    val goods_price: String,
    val id: String,
    val shop_name: String
)
