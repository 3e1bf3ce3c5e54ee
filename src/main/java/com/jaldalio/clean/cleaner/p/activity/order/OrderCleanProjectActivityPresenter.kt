/*
 * Contract for fetching the clean projects of one order by id; success yields a nullable list of
 * OrderCleanProjectBean, failure a nullable message.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.bean.OrderCleanProjectBean

interface OrderCleanProjectActivityPresenter {

    fun getOrderCleanProjectList(orderId: Long)

    interface OnOrderCleanProjectListener {

        fun getOrderCleanProjectListSuccess(result: List<OrderCleanProjectBean>?)

        fun getOrderCleanProjectListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
