/*
 * Contract for work-order lists: it supplies the cleaner ID, status, wait-service value, last
 * loaded ID and current longitude and latitude, and receives a possibly null order list or a
 * failure message.
 */
package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.bean.OrderInfoBean

interface WorkOrderFragmentView {

    fun getCleanerId(): String

    fun getStatus(): Int

    fun getWaitService(): Int

    fun getLastId(): Long

    fun getLongitude(): Double

    fun getLatitude(): Double


    fun showLoading()

    fun hideLoading()

    fun getWorkOrderListSuccess(result: List<OrderInfoBean>?)
    fun getWorkOrderListFailed(message: String?)

}
