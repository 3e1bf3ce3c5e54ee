package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

/**
 * Removing a clean project from an order; success gives a nullable Boolean.
 */
interface DeleteOrderCleanProjectView {
    fun showLoading()
    fun hideLoading()
    val cleanerId: String
    val orderId: Long
    val deleteOrderCleanProjectBody: RequestBody
    fun deleteOrderCleanProjectSuccess(data: Boolean?)
    fun deleteOrderCleanProjectFailed(message: String?)
}
