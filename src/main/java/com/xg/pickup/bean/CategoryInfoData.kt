/*
 * One home-page category entry: id, category name and image URL.
 */
package com.xg.pickup.bean

data class CategoryInfoData(val id:String,val category:String,val img_url:String)
