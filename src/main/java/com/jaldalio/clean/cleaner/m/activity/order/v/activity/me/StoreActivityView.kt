/*
 * Screen contract for three store requests that share the cleaner id and one loading toggle:
 * listing by key into a StoreBeanPage, binding and unbinding, each with its own success and
 * failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import com.jaldalio.clean.bean.StoreBeanPage

interface StoreActivityView {

    fun getCleanerId(): String
    fun getKey(): String
    fun showLoading()
    fun hideLoading()
    fun getStoreListSuccess(result: StoreBeanPage)
    fun getStoreListFailed(message: String)
    fun bindStoreSuccess(data: Boolean)
    fun bindStoreFailed(message: String)
    fun unBindStoreSuccess(data: Boolean)
    fun unBindStoreFailed(message: String)

}
