/*
 * Contract for income statistics: it supplies the cleaner ID plus start and end dates as strings
 * for the query range, and receives the statistics model or a failure message.
 */
package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.IncomeStatisticsBean

/**
 * 收入统计
 */
interface IncomeStatisticsFragmentView {

    fun getCleanerId(): String

    fun getStartDate(): String

    fun getEndDate(): String

    fun showLoading()

    fun hideLoading()

    // 获取收入统计
    fun getIncomeStatisticsSuccess(result: BaseModel<IncomeStatisticsBean>)
    fun getIncomeStatisticsFailed(message: String?)
}
