/*
 * Callback a view implements to receive classified goods results as a raw string.
 */
package com.xg.pickup.view

interface INewClassifyListView {

    /**
     * 根据渠道获取分类商品返回
     */
    fun getClassifyGoodsResult(result: String);
}
