package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

/**
 * Start order callbacks; success gives a nullable Boolean.
 */
interface StartOrderView{
    fun showLoading()
    fun hideLoading()
    val cleanerId:String
    val orderId:Long
    val startOrderBody: RequestBody
    fun startOrderSuccess(data:Boolean?)
    fun startOrderFailed(message:String?)
}
