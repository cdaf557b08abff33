/*
 * Describes one goods record whose fields are all kept as strings, and parses a JSON array of such
 * records into an ArrayList with Gson.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

data class MainPageInfoGoodsList2(
    val id: String,
    val title: String,
    val d_title: String,
    val pic: String,
    val cid: String,
    val org_price: String,
    val price: String,
    val istmall: String,
    val sales_num: String,
    val quan_price: String,
    val quan_surplus: String,
    val quan_receive: String
) {
    companion object {
        fun getMainPageInfoGoodsList2(result: String): ArrayList<MainPageInfoGoodsList2> {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds MainPageInfoGoodsList2 objects rather than plain maps.
            return Gson().fromJson(
                result,
                object : TypeToken<ArrayList<MainPageInfoGoodsList2>>() {}.type
            )
        }
    }
}
