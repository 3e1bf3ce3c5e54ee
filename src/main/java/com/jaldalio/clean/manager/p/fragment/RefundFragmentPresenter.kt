/*
 * Declares how a refund order list is requested and how the outcome is reported back.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.RefundBean

interface RefundFragmentPresenter {
    /**根据status获取订单列表*/
    fun getRefundOrderList(managerId: String, status: String, lastId: Int)

    /**
     * The model uses these callbacks to report on the request; the failure message may be null.
     */
    interface OnRefundOrderListener {
        /**获取退款订单列表*/
        fun getRefundOrderListSuccess(result: BaseModel<List<RefundBean>>)

        /**获取退款订单列表*/
        fun getRefundOrderListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
