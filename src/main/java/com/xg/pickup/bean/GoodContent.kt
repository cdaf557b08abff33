package com.xg.pickup.bean

/**
 *
 * @property name String 名称
 * @property img Int 资源图片地址
 * @constructor
 */
data class GoodContent(val name:String,val img:Int)
