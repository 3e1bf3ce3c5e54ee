/*
 * Contract for the work order list screen: loading toggles, a plain order list result or error,
 * and request inputs for cleaner id, lastId, status, waitService, longitude and latitude.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.fragment

import com.jaldalio.clean.bean.OrderInfoBean

interface WorkOrderFragmentView {
    fun showLoading()
    fun hideLoading()
    fun getWorkOrderListSuccess(result: List<OrderInfoBean>)
    fun getWorkOrderListFailed(message: String)
    fun getCleanerId(): String
    fun getLastId(): Long
    fun getStatus(): Int
    fun getWaitService(): Int
    fun getLongitude(): Double
    fun getLatitude(): Double
}
