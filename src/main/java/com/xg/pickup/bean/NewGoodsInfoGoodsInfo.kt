/*
 * Holds one goods record as a Kotlin data class, so equality, hashing, copy and toString all come
 * from its constructor properties.
 */
package com.xg.pickup.bean

/**
 * All fields are non-null vals; every one except goods_desc, goods_collect, jihua_link and
 * quan_m_link is a String, so numeric use needs parsing, and the two Any fields need a type check
 * before use.
 */
data class NewGoodsInfoGoodsInfo(
    val id: String,
    val goodsid: String,
    val title: String,
    val d_title: String,
    val pic: String,
    val cid: String,
    val sub_cid: String,
    val org_price: String,
    val price: String,
    val istmall: String,
    val sales_num: String,
    val dsr: String,
    val sellerid: String,
    val commission_jihua: String,
    val commission_queqiao: String,
    val jihua_link: Any,
    val jihua_shenhe: String,
    val introduce: String,
    val quan_id: String,
    val quan_price: String,
    val quan_start_time: String,
    val quan_time: String,
    val quan_surplus: String,
    val quan_receive: String,
    val quan_condition: String,
    val quan_m_link: Any,
    val quan_link: String,
    val goods_desc: List<String>,
    val goods_collect: Int
)
