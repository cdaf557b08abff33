/*
 * Holds one banner entry and parses a JSON array string into a list of such entries with Gson.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

data class MainPageInfoBanner3(
    val img: String,
    val url: String,
    val remark: String,
    val sremark: String
) {
    companion object{
        fun getMainPageInfoBanner3(result:String):ArrayList<MainPageInfoBanner3>{
            // The anonymous TypeToken subclass keeps the list's element type, which erasure would
            // otherwise drop.
            return Gson().fromJson(result,object :TypeToken<ArrayList<MainPageInfoBanner3>>(){}.type)
        }
    }
}
