/*
 * Contract for requesting an order's resource list by two nullable ids, with a nested listener
 * that receives the list, a failure message, and loading-state signals.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderResourceBean

interface OrderResourceActivityPresenter {

    fun getOrderResourceList(cleanProjectRecordId: Long?, compensationId: Long?)

    interface OnOrderResourceListener {

        fun getOrderResourceListSuccess(result: List<OrderResourceBean>?)

        fun getOrderResourceListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
