/*
 * Callback contract for cancelling an order: request body, cleaner id and order id, then success
 * or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface CancelOrderView{
    fun showLoading()
    fun hideLoading()
    fun getCancelOrderBody(): RequestBody
    fun getCleanerId():String
    fun getOrderId():Long
    fun cancelOrderSuccess(message:String?)
    fun cancelOrderFailed(message:String?)
}
