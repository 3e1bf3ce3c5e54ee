/*
 * Screen contract for transferring an order: supplies order id, a non-null request body and
 * cleaner id, toggles loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface TransferOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    fun getTransferOrderBody(): RequestBody
    fun getCleanerId(): String
    fun transferOrderSuccess(message: String)
    fun transferOrderFailed(message: String)

}
