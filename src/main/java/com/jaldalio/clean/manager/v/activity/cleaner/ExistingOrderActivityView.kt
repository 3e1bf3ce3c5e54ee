/*
 * Supplies the ids, filter values and a Long last id for an existing order list request, then
 * receives the list, a nullable failure message, or loading changes.
 */
package com.jaldalio.clean.manager.v.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerOrderBean

interface ExistingOrderActivityView {
    fun getManagerId(): String
    fun getCleanerId(): String
    fun getCleanerAllocation(): Int
    fun getWaitService(): Int
    fun getLastId(): Long
    fun getStatus(): Int

    fun getMangerExistingOrderListSuccess(result: BaseModel<List<ManagerOrderBean>>)

    fun getMangerExistingOrderListFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
