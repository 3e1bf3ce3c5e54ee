package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

/**
 * Room check callbacks; success carries a nullable Boolean, so null must be handled.
 */
interface CheckRoomOrderView {
    fun showLoading()
    fun hideLoading()
    val checkRoomOrderBody: RequestBody
    val cleanerId:String
    val orderId:Long
    fun checkRoomOrderSuccess(data: Boolean?)
    fun checkRoomOrderFailed(message:String?)
}
