package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ScheduleBean

interface ScheduleFragmentView {

    val cleanerId: String

    fun showLoading()

    fun hideLoading()

    fun getScheduleListSuccess(result: BaseModel<List<ScheduleBean>>)
    fun getScheduleListFailed(message: String?)

}
