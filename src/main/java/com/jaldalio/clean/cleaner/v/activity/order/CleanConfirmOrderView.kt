/*
 * Callback contract for confirming cleaning: needs only the order id, then reports success or
 * failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.order

interface CleanConfirmOrderView{
    fun showLoading()
    fun hideLoading()
    fun getOrderId():Long
    fun cleanConfirmSuccess(message:String?)
    fun cleanConfirmFailed(message:String?)
}
