package com.xg.pickup.bean

/**
 * Prices and counts are strings, so arithmetic needs parsing first.
 */
data class CategoryGoodsInfoData(
        val id: String,//商品id
        val title: String,//商品名称
        val d_title: String,//商品子名称
        val pic: String,//商品大图
        val cid: String,
        val org_price: String,//原价
        val price: String,//券后价格
        val istmall: String,//是否天猫
        val sales_num: String,//销量
        val quan_price: String,//券的价格
        val quan_surplus: String,//优惠券剩下的数量
        val quan_receive: String//优惠券领取
)
