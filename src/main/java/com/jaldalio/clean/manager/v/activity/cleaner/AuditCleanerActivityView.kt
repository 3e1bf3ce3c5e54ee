/*
 * Supplies a manager id for the audit cleaner list request, then receives the list, a nullable
 * failure message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean

interface AuditCleanerActivityView {
    fun getManagerId(): String

    fun getAuditCleanerListSuccess(result: BaseModel<List<CleanerBean>>)

    fun getAuditCleanerListFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
