/*
 * Callback contract for setting a clean password on an order: cleaner id, order id and request
 * body, then a nullable String or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface SetCleanPasswordView{
    fun getCleanerId():String
    fun getOrderId():Long
    fun getSetCleanPasswordBody():RequestBody
    fun setCleanPasswordSuccess(data:String?)
    fun setCleanPasswordFailed(message:String?)
    fun showLoading()
    fun hideLoading()
}
