package com.xg.pickup.bean

/**
 * 商品名字
 * @property name String
 * @property isCheck Boolean
 * @constructor
 */
data class GoodType(val name:String,var isCheck:Boolean)
