/*
 * Callback contract for two order actions, abandon and accept, each with its own request body and
 * result callbacks, sharing the cleaner id and order id getters; accept success carries a nullable
 * Boolean.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface AbandonAndAcceptOrderView{
    fun showLoading()
    fun hideLoading()
    fun getAbandonOrderBody(): RequestBody
    fun getAcceptOrderBody(): RequestBody
    fun getCleanerId():String
    fun getOrderId():Long
    fun abandonOrderSuccess(message:String?)
    fun abandonOrderFailed(message:String?)
    fun acceptOrderSuccess(data:Boolean?)
    fun acceptOrderFailed(message:String?)
}
