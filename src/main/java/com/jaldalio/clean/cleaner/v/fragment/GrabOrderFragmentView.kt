/*
 * Contract for the grab-order list: it supplies the cleaner ID, an order ID and separate OkHttp
 * bodies for grabbing and for abandoning an order. It receives the list, grab and abandon outcomes
 * through success and failure callback pairs.
 */
package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.GrabOrderBean
import okhttp3.RequestBody

/**
 * 抢单
 */
interface GrabOrderFragmentView {

    fun getCleanerId(): String

    fun getOrderId(): Long

    fun grabOrderBody(): RequestBody

    fun abandonGrabOrderBody(): RequestBody

    fun showLoading()

    fun hideLoading()

    // 获取抢单列表
    fun getGrabOrderListSuccess(result: BaseModel<List<GrabOrderBean>>)
    fun getGrabOrderListFailed(message: String?)

    // 抢订单
    fun grabOrderSuccess(message: String?)
    fun grabOrderFailed(message: String?)

    // 放弃订单
    fun abandonGrabOrderSuccess(message: String?)
    fun abandonGrabFailed(message: String?)


}
