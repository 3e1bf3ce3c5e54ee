/*
 * Declares the work order screen contract: two ways to request a cleaner's order list, and one
 * listener that receives the result, a failure message and loading state.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.bean.OrderInfoBean

interface WorkOrderFragmentPresenter {
    /**
     * 获取订单列表信息
     */
    fun getWorkOrderList(cleanerId: String, orderStatus: Int, lastOrderId: Long)

    /**
     * 获取订单列表信息1
     */
    fun getWorkOrderList1(cleanerId: String, status:Int, waitService:Int,lati: Double, longi: Double, lastId: Long)

    /**
     * 订单列表请求回调
     */
    interface OnWorkOrderListListener {
        // The result is a nullable list with no BaseModel wrapper.
        fun getWorkOrderListSuccess(result: List<OrderInfoBean>?)

        fun getWorkOrderListFailed(message: String?)

        /**
         * 显示等待弹窗
         */
        fun showLoading()

        /**
         * 隐藏等待弹窗
         */
        fun hideLoading()
    }
}
