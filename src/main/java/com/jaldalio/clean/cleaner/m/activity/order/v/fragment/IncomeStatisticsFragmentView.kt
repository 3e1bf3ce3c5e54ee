/*
 * Contract for the income statistics screen: loading toggles, the result or an error message, and
 * getters for the cleaner id and the start and end dates, passed as strings.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.IncomeStatisticsBean

interface IncomeStatisticsFragmentView {
    fun showLoading()
    fun hideLoading()
    fun getIncomeStatisticsSuccess(result: BaseModel<IncomeStatisticsBean>)
    fun getIncomeStatisticsFailed(message: String)
    fun getCleanerId(): String
    fun getStartDate(): String
    fun getEndDate(): String
}
