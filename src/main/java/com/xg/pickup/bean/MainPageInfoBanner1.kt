/*
 * Holds one banner entry's image and link, and decodes a JSON array of such entries into an
 * ArrayList using Gson.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class MainPageInfoBanner1(val img:String,val url:String)
{
    companion object{
        fun getMainPageInfoBanner1(result:String):ArrayList<MainPageInfoBanner1>
        {
           // The anonymous TypeToken keeps the element type for Gson.
           return Gson().fromJson(result,object : TypeToken<ArrayList<MainPageInfoBanner1>>(){}.type)
        }
    }
}
