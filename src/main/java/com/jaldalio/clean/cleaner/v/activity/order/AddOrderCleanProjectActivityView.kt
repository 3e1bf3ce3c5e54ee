/*
 * Callback contract for adding a clean project to an order: cleaner id, Long order id and request
 * body, then a nullable Boolean or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface AddOrderCleanProjectActivityView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId(): String
    fun getOrderId(): Long
    fun addOrderCleanProjectBody(): RequestBody
    fun addOrderCleanProjectSuccess(data: Boolean?)
    fun addOrderCleanProjectFailed(message: String?)
}
