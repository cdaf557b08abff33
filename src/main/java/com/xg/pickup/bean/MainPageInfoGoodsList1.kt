/*
 * Holds one goods listing, with every field kept as a string, and parses a JSON array string into
 * a list of listings with Gson.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

data class MainPageInfoGoodsList1(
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
    companion object{
        fun getMainPageInfoGoodsList1(result:String):ArrayList<MainPageInfoGoodsList1>{
            // Gson maps JSON keys to property names by default, so keys such as d_title and
            // quan_price must match these names exactly.
            return Gson().fromJson(result,object:TypeToken<ArrayList<MainPageInfoGoodsList1>>(){}.type)
        }
    }
}
