/*
 * Supplies a manager id for the complaint list request, then receives the list, a nullable failure
 * message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.complain

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintBean

interface ComplaintActivityView {
    fun getManagerId(): String

    fun getComplaintListSuccess(result: BaseModel<List<ComplaintBean>>)

    fun getComplaintListFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
