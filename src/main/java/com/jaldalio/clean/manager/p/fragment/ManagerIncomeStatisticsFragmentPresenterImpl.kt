/*
 * Connects the income statistics fragment to ManagerIncomeStatisticsFragmentModelImpl.
 * getManagerIncomeStatistics sends the manager id and the date range to the model, with this
 * presenter as the listener. The model's success, failure and loading callbacks are relayed one to
 * one to the view. The dates pass through untouched, with no parsing or range check here.
 */
package com.jaldalio.clean.manager.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ManagerIncomeStatisticsBean
import com.jaldalio.clean.manager.m.fragment.ManagerIncomeStatisticsFragmentModel
import com.jaldalio.clean.manager.m.fragment.ManagerIncomeStatisticsFragmentModelImpl
import com.jaldalio.clean.manager.v.fragment.ManagerIncomeStatisticsFragmentView

class ManagerIncomeStatisticsFragmentPresenterImpl(incomeStatisticsFragmentView: ManagerIncomeStatisticsFragmentView) :
    ManagerIncomeStatisticsFragmentPresenter,
    ManagerIncomeStatisticsFragmentPresenter.OnManagerIncomeStatisticsListener {

    private val incomeStatisticsFragmentView: ManagerIncomeStatisticsFragmentView = incomeStatisticsFragmentView
    /**
     * The model is owned by this presenter and created together with it.
     */
    private val mIncomeStatisticsFragmentModel: ManagerIncomeStatisticsFragmentModel =
        ManagerIncomeStatisticsFragmentModelImpl()

    /**
     * 获取管家收入统计
     */
    override fun getManagerIncomeStatistics(
        managerId: String,
        startDate: String,
        endDate: String
    ) {
        // Order matters here: the listener comes first, then managerId, startDate and endDate.
        // Because both dates are String, swapping them would still compile.
        mIncomeStatisticsFragmentModel.getManagerIncomeStatistics(
            this, managerId,
            startDate, endDate
        )
    }

    /**
     * 获取管家收入统计成功回调
     */
    override fun getManagerIncomeStatisticsSuccess(result: BaseModel<ManagerIncomeStatisticsBean>) {
        incomeStatisticsFragmentView.getManagerIncomeStatisticsSuccess(result)
    }

    /**
     * 获取管家收入统计失败回调
     */
    override fun getManagerIncomeStatisticsFailed(errorMsg: String?) {
        incomeStatisticsFragmentView.getManagerIncomeStatisticsFailed(errorMsg)
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        incomeStatisticsFragmentView.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun hideLoading() {
        incomeStatisticsFragmentView.hideLoading()
    }
}
