/*
 * Pairs activity images, link and category with integer front money, final payment and final time.
 */
package com.xg.smalldog.bean

data class PddInfoTradeDouble11(
    val source: String,
    val front_money: Int,
    val final_payment: Int,
    val activity_img: String,
    val goods_img: String,
    val activity_url: String,
    val activity_cate: String,
    val final_time: Int
)
