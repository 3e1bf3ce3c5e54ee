/*
 * Declares the contract for loading one complaint's details: the view side calls
 * getComplaintDetail, and results come back through the nested listener callbacks.
 */
package com.jaldalio.clean.manager.p.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintDetailBean

interface ComplaintDetailActivityPresenter {

    interface OnComplaintDetailListener {

        fun getComplaintDetailSuccess(result: BaseModel<ComplaintDetailBean>)

        fun getComplaintDetailFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }

    fun getComplaintDetail(managerId: String, id: Int)
}
