/*
 * Contract for the home screen: loading toggles, the home info result or error, the cleaner and
 * order ids, and the outcome of a single grab with its request body.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.HomeBean
import com.jaldalio.clean.bean.OrderInfoBean

import okhttp3.RequestBody

interface HomeFragmentView {
    fun showLoading()
    fun hideLoading()
    fun getHomeInfoSuccess(result: BaseModel<HomeBean>)
    fun getHomeInfoFailed(message: String)
    fun getCleanerId(): String
    fun getOrderId(): Long
    fun grabOrderSuccess(message: String)
    fun grabOrderFailed(message: String)
    fun grabOrderBody(): RequestBody
    /**
     * The batch grab callback takes the order list directly, not wrapped in BaseModel.
     */
    fun grabOrdersSuccess(data: List<OrderInfoBean>)
    fun grabOrdersFailed(message: String)
}
