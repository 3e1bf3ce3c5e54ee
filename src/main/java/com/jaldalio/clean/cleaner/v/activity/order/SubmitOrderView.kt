/*
 * Callback contract for submitting an order: cleaner id, order id and request body, then a
 * nullable Boolean or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface SubmitOrderView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId(): String
    fun getOrderId():Long
    fun getSubmitOrderBody():RequestBody
    fun submitOrderSuccess(data:Boolean?)
    fun submitOrderFailed(message:String?)
}
