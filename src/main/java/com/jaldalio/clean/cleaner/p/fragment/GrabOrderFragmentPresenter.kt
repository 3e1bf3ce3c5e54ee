/*
 * Declares the contract for the grab-order screen: load the orders a cleaner can grab, grab one,
 * or abandon one. Results come back through the nested listener.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.GrabOrderBean
import okhttp3.RequestBody

interface GrabOrderFragmentPresenter {
    /**
     * 获取可抢订单列表
     */
    fun getGrabOrderList(cleanerId: String)

    /**
     * 抢单
     */
    fun grabOrder(body: RequestBody)

    /**
     * 放弃抢单
     */
    fun abandonGrabOrder(body: RequestBody)

    /**
     * 抢单请求回调
     */
    interface OnGrabOrderListener {
        fun showLoading()

        fun hideLoading()

        fun getGrabOrderListSuccess(result: BaseModel<List<GrabOrderBean>>)

        // Each request has its own success and failure callbacks. Failure messages are nullable,
        // so implementers must cope with a null text.
        fun getGrabOrderListFailed(message: String?)

        fun grabOrderSuccess(message: String?)

        fun grabOrderFailed(message: String?)

        fun abandonGrabOrderSuccess(message: String?)

        fun abandonGrabOrderFailed(message: String?)
    }
}
