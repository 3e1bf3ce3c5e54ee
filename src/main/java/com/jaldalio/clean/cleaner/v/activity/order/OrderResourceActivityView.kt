/*
 * Callback contract for the order resource list: supplies cleaner id and key, then receives a
 * nullable OrderResourceBean list or a failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.order

import com.jaldalio.clean.bean.OrderResourceBean

interface OrderResourceActivityView{
    fun showLoading()
    fun hideLoading()
    fun getCleanerId():String
    fun getKey():String
    fun getOrderResourceListFailed(message:String?)
    fun getOrderResourceListSuccess(result: List<OrderResourceBean>?)

}
