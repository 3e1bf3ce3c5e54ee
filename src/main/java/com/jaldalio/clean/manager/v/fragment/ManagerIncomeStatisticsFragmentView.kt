package com.jaldalio.clean.manager.v.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerIncomeStatisticsBean

/**
 * 统计View
 */
interface ManagerIncomeStatisticsFragmentView {
    /**
     * 显示dialog
     */
     fun showLoading()

    /**
     * 隐藏dialog
     */
     fun hideLoading()

    /**
     * 获取管家id
     */
     fun getManagerId(): String

    /**
     * 获取开始时间
     */
     fun getStartDate(): String

    /**
     * 获取结束时间
     */
     fun getEndDate(): String

    /**
     * 获取管家统计成功
     */
     fun getManagerIncomeStatisticsSuccess(result: BaseModel<ManagerIncomeStatisticsBean>)

    /**
     * 获取管家统计失败
     */
     fun getManagerIncomeStatisticsFailed(message: String?)

}
