/*
 * Callback a view implements to receive the category list result as a string.
 */
package com.xg.pickup.view

interface INewClassifyView {

    /**
     * 获取分类列表
     */
    fun getClassifyResult(result:String);

}
