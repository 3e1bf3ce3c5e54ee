package com.jaldalio.clean.cleaner.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.IncomeStatisticsBean

/**
 * 收入统计
 */
interface IncomeStatisticsFragmentView {

    val cleanerId: String

    val startDate: String

    val endDate: String

    fun showLoading()

    fun hideLoading()

    // 获取收入统计
    fun getIncomeStatisticsSuccess(result: BaseModel<IncomeStatisticsBean>)
    fun getIncomeStatisticsFailed(message: String?)
}
