/*
 * Callback contract for the order compensation list: supplies cleaner id and key, then receives a
 * nullable OrderCompensationBean list or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.bean.OrderCompensationBean

interface OrderCompensationActivityView {
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getKey(): String
    fun getOrderCompensationListFailed(message: String?)
    fun getOrderCompensationListSuccess(result: List<OrderCompensationBean>?)

}
