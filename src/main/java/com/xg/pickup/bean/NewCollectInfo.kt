/*
 * Models a response with a result code, a message, a business code and nested NewCollectInfoData,
 * parsed from JSON text by Gson.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class NewCollectInfo(
    val resultCode: String,
    val resultMessage: String,
    val resBusCode: String,
    val resData: NewCollectInfoData
) {
    companion object {
        fun getNewCollectInfo(result: String): NewCollectInfo {
            return Gson().fromJson(result, object : TypeToken<NewCollectInfo>() {}.type)
        }
    }
}
