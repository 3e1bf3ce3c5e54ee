/*
 * Screen contract for order detail: supplies cleaner id and order id, toggles loading, and
 * receives an unwrapped OrderInfoBean or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.bean.OrderInfoBean

interface OrderDetailActivityView {

    fun getCleanerId(): String
    fun getOrderId(): Long
    fun showLoading()
    fun hideLoading()
    fun getOrderDetailSuccess(result: OrderInfoBean)
    fun getOrderDetailFailed(message: String)

}
