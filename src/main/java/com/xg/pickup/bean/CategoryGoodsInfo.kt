/*
 * Holds a parsed category goods list response; getCategoryGoodsInfo builds one from a JSON string
 * with Gson, and its resData holds the CategoryGoodsInfoData entries.
 */
package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 类别商品列表
 */
data class CategoryGoodsInfo(
        val resultCode: String,
        val resultMessage: String,
        val resBusCode: String,
        val resData: List<CategoryGoodsInfoData>,
        val url: String

){
    companion object {
        fun getCategoryGoodsInfo(result: String): CategoryGoodsInfo {
            val type = object : TypeToken<CategoryGoodsInfo>() {}.type
            return Gson().fromJson<CategoryGoodsInfo>(result , type)
        }
    }
}
