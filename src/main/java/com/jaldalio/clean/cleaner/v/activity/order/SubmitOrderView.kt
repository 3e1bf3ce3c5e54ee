package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

/**
 * Submit order callbacks; success gives a nullable Boolean.
 */
interface SubmitOrderView{
    fun showLoading()
    fun hideLoading()
    val cleanerId: String
    val orderId:Long
    val submitOrderBody:RequestBody
    fun submitOrderSuccess(data:Boolean?)
    fun submitOrderFailed(message:String?)
}
