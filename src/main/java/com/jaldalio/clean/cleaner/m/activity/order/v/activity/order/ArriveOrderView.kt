/*
 * Screen contract for reporting arrival at an order: supplies order id, request body and cleaner
 * id, toggles loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface ArriveOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    fun getArriveOrderBody(): RequestBody
    fun getCleanerId(): String
    fun arriveOrderSuccess(message: String)
    fun arriveOrderFailed(message: String)

}
