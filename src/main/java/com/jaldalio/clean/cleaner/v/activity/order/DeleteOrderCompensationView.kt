/*
 * Callback contract for deleting compensation from an order: cleaner id, Long order id and request
 * body, then a nullable Boolean or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface DeleteOrderCompensationView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId(): String
    fun getOrderId(): Long
    fun getDeleteOrderCompensationBody(): RequestBody
    fun deleteOrderCompensationSuccess(data: Boolean?)
    fun deleteOrderCompensationFailed(message: String?)
}
