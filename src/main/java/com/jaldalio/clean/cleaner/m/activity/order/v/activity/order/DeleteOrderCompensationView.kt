/*
 * Screen contract for deleting a compensation from an order: supplies cleaner id, order id and
 * request body, toggles loading, and receives a Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface DeleteOrderCompensationView {

    fun getCleanerId(): String
    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun deleteOrderCompensationSuccess(data: Boolean)
    fun deleteOrderCompensationFailed(message: String)
    fun getDeleteOrderCompensationBody(): RequestBody
}
