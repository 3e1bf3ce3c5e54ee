/*
 * Contract for fetching the compensation entries of one order by id; success yields a nullable
 * list of OrderCompensationBean, failure a nullable message.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderCompensationBean

interface OrderCompensationActivityPresenter {

    fun getOrderCompensationList(orderId: Long)

    interface OnOrderCompensationListener {

        fun getOrderCompensationListSuccess(result: List<OrderCompensationBean>?)

        fun getOrderCompensationListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
