/*
 * Turns a JSON response string into a NewShopInfo, with nested goods and seller data, using Gson.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class NewShopInfo(
    val resultCode: String,
    val resultMessage: String,
    val resBusCode: String,
    val resData: NewShopInfoData,
    val url: String
) {

    companion object {
        fun getNewShopInfo(result: String): NewShopInfo {
            // The anonymous TypeToken subclass gives Gson the target type to map into.
            val token = object : TypeToken<NewShopInfo>() {

            }
            return Gson().fromJson(result, token.type)
        }
    }
}
