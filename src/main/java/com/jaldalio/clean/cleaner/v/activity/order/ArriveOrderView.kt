package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

/**
 * Arrival callbacks for one order, built from arriveOrderBody.
 */
interface ArriveOrderView{
    fun showLoading()
    fun hideLoading()
    val arriveOrderBody:RequestBody
    val cleanerId:String
    val orderId:Long
    fun arriveOrderSuccess(message:String?)
    fun arriveOrderFailed(message: String?)
}
