/*
 * Declares the contract for a manager's income statistics over a period given as start and end
 * date strings, returning a ManagerIncomeStatisticsBean or an error message.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerIncomeStatisticsBean

interface ManagerIncomeStatisticsFragmentPresenter {

    interface OnManagerIncomeStatisticsListener {
        /**
         * 显示加载
         */
        fun showLoading()

        /**
         * 隐藏加载
         */
        fun hideLoading()

        /**
         * 获取管家收入统计成功回调
         */
        fun getManagerIncomeStatisticsSuccess(result: BaseModel<ManagerIncomeStatisticsBean>)

        /**
         * 获取管家收入统计失败回调
         */
        fun getManagerIncomeStatisticsFailed(errorMsg: String?)
    }

    /**
     * The dates are typed as String, and nothing in this contract fixes their format.
     */
    fun getManagerIncomeStatistics(managerId: String, startDate: String, endDate: String)
}
