package com.xg.pickup.bean

//卖家信息节点
data class NewGoodsInfoSeller(val seller_id: String,//卖家ID
                              val seller_name: String,//卖家昵称
                              val seller_type: String,//卖家类型 0集市 1商城
                              val goods_desc: String,//描述相符
                              val seller_service: String,//服务态度
                              val shipping_service: String,//物流服务
                              val img_url: String//卖家头像地址
)
