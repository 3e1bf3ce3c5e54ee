/*
 * Routes income statistics requests from the view to a model it creates, registering itself as the
 * model's listener. Every callback is relayed back to the view without change.
 */
package com.jaldalio.clean.cleaner.p.fragment

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.IncomeStatisticsBean
import com.jaldalio.clean.cleaner.m.fragment.IncomeStatisticsFragmentModel
import com.jaldalio.clean.cleaner.m.fragment.IncomeStatisticsFragmentModelImpl
import com.jaldalio.clean.cleaner.v.fragment.IncomeStatisticsFragmentView

/**
 * Acting as both presenter and listener means one object issues the request and receives its
 * outcome.
 */
class IncomeStatisticsFragmentPresenterImpl(private val incomeStatisticsFragmentView: IncomeStatisticsFragmentView) :
        IncomeStatisticsFragmentPresenter, IncomeStatisticsFragmentPresenter.OnIncomeStatisticsListener {
    /**
     * Created once per presenter and never replaced.
     */
    private val mIncomeStatisticsFragmentModel: IncomeStatisticsFragmentModel = IncomeStatisticsFragmentModelImpl()

    override fun getIncomeStatistics(cleanerId: String, startDate: String, endDate: String) {
        // The strings pass through unchanged, so their format is whatever the view supplies.
        mIncomeStatisticsFragmentModel.getIncomeStatistics(
            onIncomeStatisticsListener = this,
            cleanerId = cleanerId,
            startDate = startDate,
            endDate = endDate
        )
    }

    /**
     * The whole BaseModel wrapper is handed on, so checking its contents is the view's job.
     */
    override fun getIncomeStatisticsSuccess(result: BaseModel<IncomeStatisticsBean>) {
        incomeStatisticsFragmentView.getIncomeStatisticsSuccess(result)
    }

    /**
     * The message is nullable and passed through, so the view needs its own fallback text.
     */
    override fun getIncomeStatisticsFailed(message: String?) {
        incomeStatisticsFragmentView.getIncomeStatisticsFailed(message)
    }

    override fun showLoading() {
        incomeStatisticsFragmentView.showLoading()
    }

    override fun hideLoading() {
        incomeStatisticsFragmentView.hideLoading()
    }
}
