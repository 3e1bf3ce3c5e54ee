/*
 * Screen contract for deleting an order: supplies cleaner id, order id and request body, toggles
 * loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface DeleteOrderView {

    fun getCleanerId(): String
    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun deleteOrderSuccess(message: String)
    fun deleteOrderFailed(message: String)
    fun getDeleteOrderBody(): RequestBody
}
