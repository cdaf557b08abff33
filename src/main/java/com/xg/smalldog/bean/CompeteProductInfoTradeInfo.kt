/*
 * Immutable record of one trade: its account, platform, order and trade identifiers, and trade
 * type.
 */
package com.xg.smalldog.bean

/**
 * Only expired_time is numeric (Long); first_start_time is kept as a String.
 */
data class CompeteProductInfoTradeInfo(
    val account_name: String,
    val expired_time: Long,
    val first_start_time: String,
    val order_id: String,
    val order_sn: String,
    val plat_id: String,
    val plat_name: String,
    val plat_pname: String,
    val trade_id: String,
    val trade_type: String,
    val trade_type_name: String
)
