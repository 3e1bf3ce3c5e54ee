/*
 * Callback contract for three order actions, start off, abandon and accept, each with its own
 * request body and success and failure callbacks, all sharing the cleaner id and order id getters;
 * only accept success carries a nullable Boolean instead of a message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface StartOffOrderView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getOrderId():Long
    fun getStartOffOrderBody(): RequestBody
    fun getAbandonOrderBody(): RequestBody
    fun getAcceptOrderBody(): RequestBody
    fun startOffOrderSuccess(message:String?)
    fun startOffOrderFailed(message:String?)
    fun abandonOrderSuccess(message:String?)
    fun abandonOrderFailed(message:String?)
    fun acceptOrderSuccess(data:Boolean?)
    fun acceptOrderFailed(message:String?)
}
