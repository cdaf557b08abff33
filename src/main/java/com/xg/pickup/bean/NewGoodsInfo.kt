/*
 * Describes a product-detail response envelope and builds it from a JSON string with Gson.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class NewGoodsInfo(
        val resultCode: String,
        val resultMessage: String,
        val resBusCode: String,
        val resData: NewGoodsInfoData,
        val url: String
) {
    companion object {
        fun getNewGoodsInfo(result: String): NewGoodsInfo {
            // Gson sets fields reflectively, so missing JSON keys can leave these non-null
            // properties null.
            return Gson().fromJson(result, object : TypeToken<NewGoodsInfo>() {}.type)
        }
    }
}
