/*
 * Screen contract for listing clean projects by a key: supplies cleaner id and key, toggles
 * loading, and receives a plain OrderCleanProjectBean list, not wrapped in BaseModel, or a failure
 * message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.bean.OrderCleanProjectBean

interface OrderCleanProjectActivityView {

    fun getCleanerId(): String
    fun getKey(): String
    fun showLoading()
    fun hideLoading()
    fun getOrderCleanProjectListSuccess(result: List<OrderCleanProjectBean>)
    fun getOrderCleanProjectListFailed(message: String)

}
