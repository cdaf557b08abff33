package com.xg.pickup.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 主页面信息
 * @property banner_1 ArrayList<MainPageInfoBanner1>
 * @property banner_2 ArrayList<MainPageInfoBanner2>
 * @property banner_3 ArrayList<MainPageInfoBanner3>
 * @property goods_list_1 ArrayList<MainPageInfoGoodsList1>
 * @property goods_list_2 ArrayList<MainPageInfoGoodsList2>
 * @constructor
 */
data class MainPageInfo(
    val banner_1:ArrayList<MainPageInfoBanner1>,
    val banner_2:ArrayList<MainPageInfoBanner2>,
    val banner_3:ArrayList<MainPageInfoBanner3>,
    val goods_list_1:ArrayList<MainPageInfoGoodsList1>,
    val goods_list_2:ArrayList<MainPageInfoGoodsList2>)
{
    companion object{
        /**
         * Each field name, such as goods_list_1, must equal its JSON key. A key missing from the
         * JSON leaves that list null despite its non-null type.
         */
        fun getMainPageInfo(result: String):MainPageInfo
        {
           return  Gson().fromJson(result,object:TypeToken<MainPageInfo>(){}.type)
        }
    }
}
