/*
 * Callback contract for order detail: supplies order id and cleaner id, then receives a nullable
 * OrderInfoBean or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.bean.OrderInfoBean

interface OrderDetailActivityView {
    fun showLoading()
    fun hideLoading()
    fun getOrderId():Long
    fun getCleanerId():String
    fun getOrderDetailFailed(message:String?)
    fun getOrderDetailSuccess(result: OrderInfoBean?)
}
