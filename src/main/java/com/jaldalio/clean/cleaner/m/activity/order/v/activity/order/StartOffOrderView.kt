/*
 * Screen contract for three order actions, accept, abandon and start off, sharing order id,
 * cleaner id and the loading toggle; each has its own body getter, only accept's nullable, and its
 * own callbacks, accept reporting a Boolean and the others a message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface StartOffOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    fun getCleanerId(): String
    fun getAcceptOrderBody(): RequestBody?
    fun getAbandonOrderBody(): RequestBody
    fun getStartOffOrderBody(): RequestBody
    fun acceptOrderSuccess(data: Boolean)
    fun acceptOrderFailed(message: String)
    fun abandonOrderSuccess(message: String)
    fun abandonOrderFailed(message: String)
    fun startOffOrderSuccess(message: String)
    fun startOffOrderFailed(message: String)

}
