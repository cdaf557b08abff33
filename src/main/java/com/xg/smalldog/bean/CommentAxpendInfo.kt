/*
 * Holds one order's details for a comment task, decoded from a JSON string by getData, which makes
 * a new Gson on each call and maps JSON keys straight onto these snake_case property names.
 */
package com.xg.smalldog.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class CommentAxpendInfo(
        val account_id: String,
        val account_name: String,
        val color: String,
        val comments_type: String,
        val eval_content: String,
        val eval_type: String,
        val express_sn: String,
        val goods_name: String,
        val kwds_comments: List<String>,
        val order_id: String,
        val order_prompt: String,
        val order_sn: String,
        val order_status: String,
        val plat_name: String,
        val print_time: String,
        val shop_name: String,
        val size: String,
        val trade_id: String,
        val user_id: String
) {
    companion object {
        fun getData(result: String): CommentAxpendInfo {
            // Gson matches each JSON key to the property with the same name, so kwds_comments must
            // come in as a JSON array of strings.
            val type = object : TypeToken<CommentAxpendInfo>() {}.type
            return Gson().fromJson(result, type)
        }
    }
}
