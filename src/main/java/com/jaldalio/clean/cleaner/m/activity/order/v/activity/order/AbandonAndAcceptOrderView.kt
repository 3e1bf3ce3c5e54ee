/*
 * Screen contract for two order actions, accept and abandon, sharing the order id, cleaner id and
 * loading toggle; accept reports a Boolean, abandon a message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import okhttp3.RequestBody

interface AbandonAndAcceptOrderView {
    fun showLoading()

    fun hideLoading()

    fun getOrderId(): Long
    /**
     * Nullable, unlike the abandon body, so callers must handle a missing accept body.
     */
    fun getAcceptOrderBody(): RequestBody?
    fun getAbandonOrderBody(): RequestBody
    fun getCleanerId(): String
    fun acceptOrderSuccess(data: Boolean)
    fun acceptOrderFailed(message: String)
    fun abandonOrderSuccess(message: String)
    fun abandonOrderFailed(message: String)
}
