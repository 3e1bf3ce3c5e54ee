/*
 * Contract for the home tab: it supplies the cleaner ID, an order ID and a grab request body. It
 * receives home info, an order list that may be null and a single grab result, each through
 * success and failure pairs.
 */
package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.HomeBean
import com.jaldalio.clean.bean.OrderInfoBean
import okhttp3.RequestBody

/**
 * 首页
 */
interface HomeFragmentView {

    fun getCleanerId(): String

    fun getOrderId(): Long

    fun grabOrderBody(): RequestBody

    fun showLoading()

    fun hideLoading()

    fun getHomeInfoSuccess(result: BaseModel<HomeBean>) // 获取首页信息
    fun getHomeInfoFailed(message: String?)

    fun grabOrdersSuccess(data: List<OrderInfoBean>?)
    fun grabOrdersFailed(message: String?)

    fun grabOrderSuccess(message: String?)
    fun grabOrderFailed(message: String?)
}
