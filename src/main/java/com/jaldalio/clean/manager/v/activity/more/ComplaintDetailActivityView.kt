/*
 * Supplies a manager id and an Int id for a complaint detail request, then receives the detail, a
 * nullable failure message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ComplaintDetailBean

interface ComplaintDetailActivityView {
    fun getManagerId(): String
    fun getId(): Int

    fun getComplaintDetailSuccess(result: BaseModel<ComplaintDetailBean>)

    fun getComplaintDetailFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
