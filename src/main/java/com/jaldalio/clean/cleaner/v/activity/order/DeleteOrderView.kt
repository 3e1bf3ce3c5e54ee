/*
 * Callback contract for deleting an order: cleaner id, request body and order id, then nullable
 * success or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface DeleteOrderView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId(): String
    fun getDeleteOrderBody(): RequestBody
    fun getOrderId(): Long
    fun deleteOrderSuccess(message: String?)
    fun deleteOrderFailed(message: String?)
}
