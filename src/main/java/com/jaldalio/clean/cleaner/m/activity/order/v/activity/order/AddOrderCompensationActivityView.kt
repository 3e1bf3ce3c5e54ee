/*
 * Screen contract for adding a compensation to an order: supplies cleaner id, order id and request
 * body, toggles loading, and receives a Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface AddOrderCompensationActivityView {

    fun getCleanerId(): String
    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun addOrderCompensationSuccess(data: Boolean)
    fun addOrderCompensationFailed(message: String)
    fun addOrderCompensationBody(): RequestBody
}
