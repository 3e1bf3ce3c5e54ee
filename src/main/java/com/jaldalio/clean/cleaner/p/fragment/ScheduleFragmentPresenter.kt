/*
 * Declares the schedule screen contract: a request for one cleaner's schedule list, and a listener
 * that receives the wrapped list, a nullable failure message, and loading show and hide calls.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ScheduleBean

interface ScheduleFragmentPresenter {
    /**
     * 获取Schedule信息
     */
    fun getScheduleList(cleanerId: String)

    /**
     * Schedule信息请求回调
     */
    interface OnScheduleListener {
        fun getScheduleListSuccess(result: BaseModel<List<ScheduleBean>>)

        fun getScheduleListFailed(message: String?)

        /**
         * 显示等待弹窗
         */
        fun showLoading()

        /**
         * 隐藏等待弹窗
         */
        fun hideLoading()
    }
}
