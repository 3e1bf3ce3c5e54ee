/*
 * Declares the model call that loads a cleaner's income statistics between a start and end date.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.IncomeStatisticsFragmentPresenter

interface IncomeStatisticsFragmentModel {
    fun getIncomeStatistics(onIncomeStatisticsListener: IncomeStatisticsFragmentPresenter.OnIncomeStatisticsListener, cleanerId: String, startDate: String, endDate: String)
}
