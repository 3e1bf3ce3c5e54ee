/*
 * Callback contract for the order clean project list: supplies cleaner id and key, then receives a
 * nullable OrderCleanProjectBean list or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.bean.OrderCleanProjectBean

interface OrderCleanProjectActivityView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getKey():String

    fun getOrderCleanProjectListSuccess(result: List<OrderCleanProjectBean>?)
    fun getOrderCleanProjectListFailed(message:String?)
}
