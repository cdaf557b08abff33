/*
 * Callback a view implements to receive the user's collection result as a string.
 */
package com.xg.pickup.view

interface INewCollectionView {

    /**
     * 获取我的收藏
     */
    fun getMyCollectResult(result: String);

}
