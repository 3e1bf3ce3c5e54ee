/*
 * Supplies manager and cleaner ids for a cleaner info request, then receives the result, a
 * nullable failure message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.CleanerInfoBean

interface CleanerInfoActivityView {
    fun getManagerId(): String
    fun getCleanerId(): String

    fun getCleanerInfoSuccess(result: BaseModel<CleanerInfoBean>)

    fun getCleanerInfoFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
