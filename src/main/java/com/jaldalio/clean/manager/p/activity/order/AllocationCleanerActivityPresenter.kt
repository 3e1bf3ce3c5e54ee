/*
 * Declares the contract for fetching a cleaner list for a given manager id and order number, with
 * results and loading-state changes returned through the nested listener.
 */
package com.jaldalio.clean.manager.p.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean

interface AllocationCleanerActivityPresenter {

    interface OnCleanerListListener {

        fun getCleanerListSuccess(result: BaseModel<List<CleanerBean>>)

        fun getCleanerListFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

    fun getCleanerList(managerId: String, orderNo: String)
}
