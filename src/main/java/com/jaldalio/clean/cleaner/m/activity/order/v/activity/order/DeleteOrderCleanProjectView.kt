/*
 * Screen contract for deleting a clean project from an order: supplies cleaner id, order id and
 * request body, toggles loading, and receives a Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface DeleteOrderCleanProjectView {

    fun getCleanerId(): String
    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun deleteOrderCleanProjectSuccess(data: Boolean)
    fun deleteOrderCleanProjectFailed(message: String)
    fun getDeleteOrderCleanProjectBody(): RequestBody
}
