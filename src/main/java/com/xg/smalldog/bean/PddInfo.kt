/*
 * Holds a server reply parsed as nested data classes. The companion factory builds it from a JSON
 * string with Gson.
 */
package com.xg.smalldog.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class PddInfo(
    val first_start_time: String,
    val trade_item: PddInfoTradeItem,
    val trade_search: PddInfoTradeSearch,
    val trade_info: PddInfoTradeInfo,
    val binding_account: PddInfoBindingAccount,
    val price_section: String,
    val trade_double11: PddInfoTradeDouble11,
    val order_front: PddInfoOrderFront
) {
    companion object {
        fun getPddInfo(result: String): PddInfo {
            // An anonymous TypeToken subclass gives Gson the full type, and malformed JSON makes
            // Gson throw.
            return Gson().fromJson(result, object : TypeToken<PddInfo>() {}.type)
        }
    }
}
