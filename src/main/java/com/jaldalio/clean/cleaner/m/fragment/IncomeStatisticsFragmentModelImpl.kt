/*
 * Loads a cleaner's income statistics for a date range through the Retrofit service. The request
 * is subscribed on the IO scheduler and its results are delivered on the main thread to a stored
 * listener. Loading is shown before the request and hidden before either outcome.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.IncomeStatisticsFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IncomeStatisticsFragmentModelImpl : IncomeStatisticsFragmentModel {

    /**
     * Only the first listener given to getIncomeStatistics is kept, and later calls report to that
     * same one.
     */
    private var mOnIncomeStatisticsListener: IncomeStatisticsFragmentPresenter.OnIncomeStatisticsListener? = null

    override fun getIncomeStatistics(onIncomeStatisticsListener: IncomeStatisticsFragmentPresenter.OnIncomeStatisticsListener, cleanerId: String, startDate: String, endDate: String) {
        if (mOnIncomeStatisticsListener == null) {
            mOnIncomeStatisticsListener = onIncomeStatisticsListener
        }
        mOnIncomeStatisticsListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getIncomeStatistics(cleanerId, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Code 0 is success and the whole response goes to the listener; otherwise its
                    // message is reported as a failure.
                    if (it.code == 0) {
                        mOnIncomeStatisticsListener?.hideLoading()
                        mOnIncomeStatisticsListener?.getIncomeStatisticsSuccess(it)
                    } else {
                        mOnIncomeStatisticsListener?.hideLoading()
                        mOnIncomeStatisticsListener?.getIncomeStatisticsFailed(it.message)
                    }
                }, {
                    mOnIncomeStatisticsListener?.hideLoading()
                    mOnIncomeStatisticsListener?.getIncomeStatisticsFailed(it.message)
                })

    }
}
