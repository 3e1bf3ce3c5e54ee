/*
 * Declares the cleaner list request for a manager id and the callbacks that report loading state
 * and either the list or a failure message.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerBean

interface CleanerActivityPresenter {

    fun getCleanerList(
        managerId: String
    )

    interface OnCleanerListListener {
        fun showLoading()
        fun hideLoading()
        fun getCleanerListSuccess(result: BaseModel<List<CleanerBean>>)
        fun getCleanerListFailed(message: String?)
    }
}
