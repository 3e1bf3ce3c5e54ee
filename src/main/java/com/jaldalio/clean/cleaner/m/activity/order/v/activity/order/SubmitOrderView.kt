/*
 * Screen contract for submitting an order: supplies order id, cleaner id and a nullable request
 * body, toggles loading, and receives a Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface SubmitOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    fun getSubmitOrderBody(): RequestBody?
    fun getCleanerId(): String
    fun submitOrderSuccess(data: Boolean)
    fun submitOrderFailed(message: String)

}
