/*
 * Callback a view implements to receive the hot recommendation result as a string.
 */
package com.xg.pickup.view

interface INewMainPageView {

    /**
     * 获取热门推荐
     */
    fun getTaokedaResult(result: String);

}
