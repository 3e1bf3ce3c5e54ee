/*
 * Callback contract for confirming an order: cleaner id, order id and request body, then a
 * nullable Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface ConfirmOrderView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getOrderId():Long
    fun getConfirmOrderBody():RequestBody
    fun confirmOrderSuccess(data:Boolean?)
    fun confirmOrderFailed(message:String?)
}
