/*
 * Screen contract for confirming cleaning: supplies only the order id, with no body, toggles
 * loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

interface CleanConfirmOrderView {

    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun cleanConfirmSuccess(message: String)
    fun cleanConfirmFailed(message: String)

}
