/*
 * Supplies a manager id for the cleaner list request, then receives the list, a nullable failure
 * message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean

interface CleanerActivityView {
    fun getManagerId(): String

    fun getCleanerListSuccess(result: BaseModel<List<CleanerBean>>)

    fun getCleanerListFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
