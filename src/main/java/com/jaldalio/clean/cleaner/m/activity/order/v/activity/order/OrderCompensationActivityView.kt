/*
 * Screen contract for listing compensations by a key: supplies cleaner id and key, toggles
 * loading, and receives a plain OrderCompensationBean list, not wrapped in BaseModel, or a failure
 * message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.bean.OrderCompensationBean

interface OrderCompensationActivityView {

    fun getCleanerId(): String
    fun getKey(): String
    fun showLoading()
    fun hideLoading()
    fun getOrderCompensationListSuccess(result: List<OrderCompensationBean>)
    fun getOrderCompensationListFailed(message: String)

}
