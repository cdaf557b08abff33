/*
 * Decodes a JSON string into a compete-product bundle that holds a list of compete entries plus
 * nested trade info and trade search objects.
 */
package com.xg.smalldog.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class CompeteProductInfo(
        val compete_list: List<CompeteProductInfoCompete>,
        val trade_info: CompeteProductInfoTradeInfo,
        val trade_search: CompeteProductInfoTradeSearch
) {
    companion object {
        fun getData(result: String): CompeteProductInfo {
            // Gson fills the nested list and objects from the JSON keys compete_list, trade_info
            // and trade_search.
            val type = object : TypeToken<CompeteProductInfo>() {}.type
            return Gson().fromJson(result, type)
        }
    }
}
