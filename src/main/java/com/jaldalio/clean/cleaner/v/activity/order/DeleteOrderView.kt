package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

/**
 * Delete order callbacks; success reports a message string.
 */
interface DeleteOrderView {
    fun showLoading()
    fun hideLoading()
    val cleanerId: String
    val deleteOrderBody: RequestBody
    val orderId: Long
    fun deleteOrderSuccess(message: String?)
    fun deleteOrderFailed(message: String?)
}
