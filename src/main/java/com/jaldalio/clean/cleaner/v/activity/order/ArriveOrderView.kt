/*
 * Callback contract for marking arrival at an order: request body, cleaner id and order id, then
 * success or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface ArriveOrderView{
    fun showLoading()
    fun hideLoading()
    fun getArriveOrderBody():RequestBody
    fun getCleanerId():String
    fun getOrderId():Long
    fun arriveOrderSuccess(message:String?)
    fun arriveOrderFailed(message: String?)
}
