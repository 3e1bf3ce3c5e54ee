package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.bean.StoreBean
import okhttp3.RequestBody

/**
 * Declares three store operations, each taking a prebuilt RequestBody, and one listener that
 * covers all of their outcomes plus loading state.
 */
interface StoreActivityPresenter {

    fun bindStore(body: RequestBody)

    fun unBindStore(body: RequestBody)

    fun getStoreList(body: RequestBody)

    interface OnStoreListener{

        fun getStoreListSuccess(result: List<StoreBean>?)

        fun getStoreListFailed(message: String?)

        // Success carries a nullable Boolean, so a reported success may still hold false or null
        // data.
        fun bindStoreSuccess(data: Boolean?)

        fun bindStoreFailed(message: String?)

        fun unBindStoreSuccess(data: Boolean?)

        fun unBindStoreFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
