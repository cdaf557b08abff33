/*
 * Callbacks that deliver goods detail and add-to-collection results to a view as strings.
 */
package com.xg.pickup.view

interface INewGoodsDetailsView {

    /**
     * 获取商品详情
     */
    fun getGoodsInfoResult(result: String)

    /**
     * 添加收藏
     */
    fun addCollectResult(result: String);

}
