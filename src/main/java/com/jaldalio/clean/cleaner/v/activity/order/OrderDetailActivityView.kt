package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.bean.OrderInfoBean

/**
 * Order detail callbacks; success delivers an OrderInfoBean with no wrapper.
 */
interface OrderDetailActivityView {
    fun showLoading()
    fun hideLoading()
    val orderId:Long
    val cleanerId:String
    fun getOrderDetailFailed(message:String?)
    fun getOrderDetailSuccess(result: OrderInfoBean?)
}
