/*
 * Immutable trade record: ids, platform, shop and type names as strings, and expired_time as a
 * Long.
 */
package com.xg.smalldog.bean

data class PddInfoTradeInfo(
    val trade_id: String,
    val order_sn: String,
    val trade_type: String,
    val plat_id: String,
    val plat_name: String,
    val trade_type_name: String,
    val shop_name: String,
    val first_start_time: String,
    val expired_time: Long
)
