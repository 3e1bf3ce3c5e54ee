/*
 * Declares the paged existing-order request for a manager, filtered by allocation, status,
 * wait-service and cleaner id and continued from lastId. It also declares the callbacks reporting
 * loading and the outcome.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean

interface ExistingOrderActivityPresenter {

    fun getManagerExistingOrderList(
        managerId: String,
        lastId: Long,
        allocation: Int,
        status: Int,
        waitService: Int,
        cleanerId: String
    )

    interface OnManagerExistingOrderListener {
        fun showLoading()
        fun hideLoading()
        fun getManagerExistingOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>)
        fun getManagerExistingOrderListFailed(message: String?)
    }
}
