/*
 * Callback contract for starting an order: cleaner id, order id and request body, then a nullable
 * Boolean or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface StartOrderView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getOrderId():Long
    fun getStartOrderBody(): RequestBody
    fun startOrderSuccess(data:Boolean?)
    fun startOrderFailed(message:String?)
}
