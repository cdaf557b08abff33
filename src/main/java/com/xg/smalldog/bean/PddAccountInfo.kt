/*
 * Parses one account record from JSON text into an immutable data class through a Gson-based
 * factory.
 */
package com.xg.smalldog.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Gson fills fields by their exact names, so each property name must match its JSON key;
 * frozen_reason, typed Any, receives whatever JSON shape arrives.
 */
data class PddAccountInfo(
    val accountName: String,
    val account_img: String,
    val account_status: String,
    val address: String,
    val alipay_img: String,
    val binding_id: String,
    val city: String,
    val frozen_reason: Any,
    val frozen_status: String,
    val jd_baitiao_img: String,
    val jd_realname_img: String,
    val phoneNumber: String,
    val plat_name: String,
    val province: String,
    val receiverName: String,
    val region: String,
    val sex: String,
    val shop_record_img: String,
    val taobao_order_sn: String,
    val trueName: String,
    val unCheckReason: List<String>
)
{
    companion object {
        //String转需要的对象
        fun getPddAccountInfo(result: String): PddAccountInfo {
            var gson = Gson()
            // Malformed JSON makes Gson throw JsonSyntaxException rather than return a partial
            // object.
            return gson.fromJson<PddAccountInfo>(result,
                object : TypeToken<PddAccountInfo>(){}.type)
        }
    }

}
