/*
 * Screen contract for cancelling an order: supplies order id, cleaner id and a nullable request
 * body, toggles loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface CancelOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    fun getCancelOrderBody(): RequestBody?
    fun getCleanerId(): String
    fun cancelOrderSuccess(message: String)
    fun cancelOrderFailed(message: String)

}
