/*
 * Holds one product entry as plain strings, covering prices, sales and coupon figures, with no
 * parsing or checks.
 */
package com.xg.pickup.bean

/**
 * Every value, numeric ones included, is a String, so callers must convert prices or counts before
 * arithmetic; istmall uses 1 and 2, not a boolean.
 */
data class NewCollectInfoGood(val id: String, //商品id
                              val title: String,//商品标题
                              val d_title: String,//商品短标题
                              val pic: String,//商品主图
                              val cid: String,//商品分类ID
                              val org_price: String,//原价
                              val price: String,//价格
                              val istmall: String,//是否天猫商品：1不是 2是天猫
                              val sales_num: String,//销量
                              val quan_price: String,//优惠券金额
                              val quan_surplus: String,//优惠券剩余量
                              val quan_receive: String//优惠券被领取量
)
