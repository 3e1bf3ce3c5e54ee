/*
 * Declares the cleaner-info request, keyed by a cleaner id and a manager id, and the callbacks
 * that report loading state and either the info or a failure message.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerInfoBean

interface CleanerInfoActivityPresenter {

    fun getCleanerInfo(
        cleanerId: String,
        managerId: String
    )

    interface OnCleanerInfoListener {
        fun showLoading()
        fun hideLoading()
        fun getCleanerInfoSuccess(result: BaseModel<CleanerInfoBean>)
        fun getCleanerInfoFailed(message: String?)
    }
}
