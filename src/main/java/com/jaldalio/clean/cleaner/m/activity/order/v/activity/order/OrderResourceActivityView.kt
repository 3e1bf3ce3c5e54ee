/*
 * Screen contract for listing order resources by a key: supplies cleaner id and key, toggles
 * loading, and receives a plain OrderResourceBean list or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.order

import com.jaldalio.clean.bean.OrderResourceBean

interface OrderResourceActivityView {

    fun getCleanerId(): String
    fun getKey(): String
    fun showLoading()
    fun hideLoading()
    fun getOrderResourceListSuccess(result: List<OrderResourceBean>)
    fun getOrderResourceListFailed(message: String)

}
