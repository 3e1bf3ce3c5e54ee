/*
 * Callback contract for the room check on an order: request body, cleaner id and order id, then a
 * nullable Boolean or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface CheckRoomOrderView {
    fun showLoading()
    fun hideLoading()
    fun getCheckRoomOrderBody(): RequestBody
    fun getCleanerId():String
    fun getOrderId():Long
    fun checkRoomOrderSuccess(data: Boolean?)
    fun checkRoomOrderFailed(message:String?)
}
