/*
 * Screen contract for adding a clean project to an order: supplies cleaner id, order id and
 * request body, toggles loading, and receives a Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface AddOrderCleanProjectActivityView {

    fun getCleanerId(): String
    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun addOrderCleanProjectSuccess(data: Boolean)
    fun addOrderCleanProjectFailed(message: String)
    fun addOrderCleanProjectBody(): RequestBody
}
