/*
 * Declares the audit-cleaner list request for a manager id, and the callbacks that report loading
 * state and either the list of cleaners or a failure message.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean

interface AuditCleanerActivityPresenter {

    fun getAuditCleanerList(
        managerId: String
    )

    interface OnAuditCleanerListListener {
        fun showLoading()
        fun hideLoading()
        fun getAuditCleanerListSuccess(result: BaseModel<List<CleanerBean>>)
        fun getAuditCleanerListFailed(message: String?)
    }
}
