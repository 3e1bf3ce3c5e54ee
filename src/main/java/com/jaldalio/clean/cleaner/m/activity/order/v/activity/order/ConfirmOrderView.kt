/*
 * Screen contract for confirming an order: supplies order id, cleaner id and a nullable request
 * body, toggles loading, and receives a Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface ConfirmOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    fun getConfirmOrderBody(): RequestBody?
    fun getCleanerId(): String
    fun confirmOrderSuccess(data: Boolean)
    fun confirmOrderFailed(message: String)

}
