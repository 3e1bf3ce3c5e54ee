/*
 * Callback contract for a store list fetched with a cleaner id and key, plus separate success and
 * failure callbacks for binding and for unbinding a store; both bind results are nullable
 * Booleans.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import com.jaldalio.clean.bean.StoreBean

interface StoreActivityView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getKey():String
    fun getStoreListFailed(message:String?)
    fun getStoreListSuccess(result: List<StoreBean>?)
    fun bindStoreSuccess(data: Boolean?)
    fun bindStoreFailed(message:String?)
    fun unBindStoreSuccess(data: Boolean?)
    fun unBindStoreFailed(message:String?)
}
