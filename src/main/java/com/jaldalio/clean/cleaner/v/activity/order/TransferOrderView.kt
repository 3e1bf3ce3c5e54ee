/*
 * Callback contract for transferring an order: cleaner id, order id and request body, then
 * nullable success or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import okhttp3.RequestBody

interface TransferOrderView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getOrderId():Long
    fun getTransferOrderBody():RequestBody
    fun transferOrderSuccess(message:String?)
    fun transferOrderFailed(message:String?)
}
