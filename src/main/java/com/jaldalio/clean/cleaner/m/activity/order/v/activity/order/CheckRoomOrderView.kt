/*
 * Screen contract for two order requests, a room check and setting a lock password, each with its
 * own request body; both share cleaner id, order id and the loading toggle, and report a Boolean
 * or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface CheckRoomOrderView {

    fun showLoading()

    fun hideLoading()
    fun getCleanerId(): String
    fun getOrderId(): Long
    fun getCheckRoomOrderBody(): RequestBody
    fun getLockPasswordBody(): RequestBody
    fun checkRoomOrderSuccess(data: Boolean)
    fun checkRoomOrderFailed(message: String)
    fun setLockPasswordSuccess(data: Boolean)
    fun setLockPasswordFailed(message: String)

}
