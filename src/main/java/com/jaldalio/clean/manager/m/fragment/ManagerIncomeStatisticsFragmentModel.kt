/*
 * Declares the request for income statistics between a start date string and an end date string,
 * which is answered through the presenter's listener.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.ManagerIncomeStatisticsFragmentPresenter

interface ManagerIncomeStatisticsFragmentModel {
    fun getManagerIncomeStatistics(onManagerIncomeStatisticsListener: ManagerIncomeStatisticsFragmentPresenter.OnManagerIncomeStatisticsListener, cleanerId: String, startDate: String, endDate: String)
}
