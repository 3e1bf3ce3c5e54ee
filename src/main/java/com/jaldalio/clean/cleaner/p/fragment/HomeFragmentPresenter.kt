/*
 * Declares the home screen contract: requests for a cleaner's home info, for the orders available
 * to grab, and for grabbing one, plus a listener for their results.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.HomeBean
import com.jaldalio.clean.bean.OrderInfoBean
import okhttp3.RequestBody

interface HomeFragmentPresenter {
    /**
     * 获取首页信息
     */
    fun getHomeInfo(cleanerId: String)

    /**
     * 获取可抢订单
     */
    fun getOrders(cleanerId: String)

    /**
     * 抢单
     */
    fun grabOrder(body: RequestBody)

    /**
     * Home信息请求回调
     */
    interface OnHomeInfoListener {
        fun getHomeInfoSuccess(result: BaseModel<HomeBean>)

        fun getHomeInfoFailed(message: String?)

        // grabOrdersSuccess and grabOrdersFailed carry an order list, which may be null and has no
        // BaseModel wrapper. grabOrderSuccess and grabOrderFailed carry only a message.
        fun grabOrdersSuccess(data: List<OrderInfoBean>?)

        fun grabOrdersFailed(message: String?)

        fun grabOrderSuccess(message: String?)

        fun grabOrderFailed(message: String?)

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
