/*
 * Screen contract for starting an order: supplies order id, cleaner id and a nullable request
 * body, toggles loading, and receives a Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface StartOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    fun getCleanerId(): String
    fun getStartOrderBody(): RequestBody?
    fun startOrderSuccess(data: Boolean)
    fun startOrderFailed(message: String)

}
