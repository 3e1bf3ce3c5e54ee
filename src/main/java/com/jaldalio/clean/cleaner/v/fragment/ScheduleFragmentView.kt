/*
 * Contract for the schedule tab: it supplies the cleaner ID and receives the schedule list or a
 * failure message.
 */
package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ScheduleBean

interface ScheduleFragmentView {

    fun getCleanerId(): String

    fun showLoading()

    fun hideLoading()

    fun getScheduleListSuccess(result: BaseModel<List<ScheduleBean>>)
    fun getScheduleListFailed(message: String?)

}
