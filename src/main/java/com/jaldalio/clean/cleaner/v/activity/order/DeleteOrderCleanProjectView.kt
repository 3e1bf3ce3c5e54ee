/*
 * Callback contract for deleting a clean project from an order: cleaner id, Long order id and
 * request body, then a nullable Boolean or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface DeleteOrderCleanProjectView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId(): String
    fun getOrderId(): Long
    fun getDeleteOrderCleanProjectBody(): RequestBody
    fun deleteOrderCleanProjectSuccess(data: Boolean?)
    fun deleteOrderCleanProjectFailed(message: String?)
}
