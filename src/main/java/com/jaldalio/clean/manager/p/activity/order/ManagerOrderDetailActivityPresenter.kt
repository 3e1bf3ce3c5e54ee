/*
 * Declares the contract for loading one order's detail. Unlike the sibling contracts, orderId
 * comes before managerId, so callers must keep that argument order.
 */
package com.jaldalio.clean.manager.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderDetailBean

interface ManagerOrderDetailActivityPresenter {

    interface OnManagerOrderDetailListener {

        fun getOrderDetailSuccess(result: BaseModel<ManagerOrderDetailBean>)

        fun getOrderDetailFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

    fun getOrderDetail(orderId: Long, managerId: String)
}
