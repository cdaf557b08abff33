package com.xg.pickup.bean

//商品数据
data class NewGoodsInfoData(val goods_info: NewGoodsInfoGoodsInfo,//商品基本信息节点
                            val seller: NewGoodsInfoSeller //卖家信息节点
)
