/*
 * Screen contract for completing cleaning on an order: supplies cleaner id, order id and request
 * body, toggles loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface CleanCompleteActivityView {

    fun getCleanerId(): String
    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun cleanCompleteSuccess(message: String)
    fun cleanCompleteFailed(message: String)
    fun cleanCompleteBody(): RequestBody
}
