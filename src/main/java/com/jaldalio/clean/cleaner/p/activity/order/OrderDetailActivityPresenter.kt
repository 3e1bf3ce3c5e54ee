/*
 * Contract for loading one order's details by id; success yields a nullable OrderInfoBean, failure
 * a nullable message.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderInfoBean

interface OrderDetailActivityPresenter {

    fun getOrderDetail(orderId: Long)

    interface OnOrderDetailListener {

        fun getOrderDetailSuccess(data: OrderInfoBean?)

        fun getOrderDetailFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

}
