package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

/**
 * Order confirm callbacks; success gives a nullable Boolean flag.
 */
interface ConfirmOrderView {
    fun showLoading()
    fun hideLoading()
    val cleanerId:String
    val orderId:Long
    val confirmOrderBody:RequestBody
    fun confirmOrderSuccess(data:Boolean?)
    fun confirmOrderFailed(message:String?)
}
