/*
 * Contract for the schedule screen: loading toggles, the schedule list result or an error message,
 * and the cleaner id used for the request.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ScheduleBean

interface ScheduleFragmentView {
    fun showLoading()
    fun hideLoading()
    fun getScheduleListSuccess(result: BaseModel<List<ScheduleBean>>)
    fun getScheduleListFailed(message: String)
    fun getCleanerId(): String
}
