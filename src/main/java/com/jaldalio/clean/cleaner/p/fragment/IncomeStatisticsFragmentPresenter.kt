/*
 * Declares how the income statistics screen asks for a cleaner's income over a date range given as
 * start and end strings. The listener reports the wrapped result, a failure message that may be
 * null, and loading state.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.IncomeStatisticsBean

interface IncomeStatisticsFragmentPresenter {
    /**
     * 获取收入统计信息
     */
    fun getIncomeStatistics(cleanerId: String, startDate: String, endDate: String)

    /**
     * 收入统计请求回调
     */
    interface OnIncomeStatisticsListener{
        fun getIncomeStatisticsSuccess(result: BaseModel<IncomeStatisticsBean>)

        fun getIncomeStatisticsFailed(message: String?)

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
