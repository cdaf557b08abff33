/*
 * Holds the home-page category response and builds it from a JSON string with Gson, which fills
 * resData with CategoryInfoData entries by field name.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

//首页分类的返回数据
data class CategoryInfo(
    val resultCode:String,
    val resultMessage:String,
    val resBusCode:String,
    val resData:List<CategoryInfoData>,
    val url:String
)
{
    companion object
    {
        fun getCategoryInfo(result: String): CategoryInfo
        {
            // Gson throws JsonSyntaxException on malformed JSON.
            return Gson().fromJson(result, object:TypeToken<CategoryInfo>(){}.type)
        }
    }
}
