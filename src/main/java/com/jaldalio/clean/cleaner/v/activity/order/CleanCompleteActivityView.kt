/*
 * Callback contract for completing cleaning of an order: cleaner id, order id and request body,
 * then success or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface CleanCompleteActivityView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId(): String
    fun getOrderId():Long
    fun cleanCompleteBody(): RequestBody
    fun cleanCompleteSuccess(message:String?)
    fun cleanCompleteFailed(message:String?)
}
