package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.bean.OrderInfoBean

interface WorkOrderFragmentView {

    val cleanerId: String

    val status: Int

    val waitService: Int

    val lastId: Long

    val longitude: Double

    val latitude: Double


    fun showLoading()

    fun hideLoading()

    fun getWorkOrderListSuccess(result: List<OrderInfoBean>?)
    fun getWorkOrderListFailed(message: String?)

}
