/*
 * Contract for requesting classification data for a given id string.
 */
package com.xg.pickup.presenter

interface INewClassifyPresenter {
    fun getClassify(id: String)
}
