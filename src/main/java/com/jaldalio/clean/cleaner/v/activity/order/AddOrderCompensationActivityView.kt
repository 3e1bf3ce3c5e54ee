/*
 * Callback contract for adding compensation to an order: cleaner id, Long order id and request
 * body, then a nullable Boolean or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface AddOrderCompensationActivityView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId(): String
    fun getOrderId(): Long
    fun addOrderCompensationBody(): RequestBody
    fun addOrderCompensationSuccess(data: Boolean?)
    fun addOrderCompensationFailed(message: String?)
}
