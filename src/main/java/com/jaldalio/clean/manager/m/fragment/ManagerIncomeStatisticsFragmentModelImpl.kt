/*
 * Requests income statistics for an id and a date range from the Retrofit service, running on an
 * RxJava io thread and reporting to the presenter's listener on the Android main thread. The dates
 * are passed through as given, with no parsing or range check here.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.ManagerIncomeStatisticsFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManagerIncomeStatisticsFragmentModelImpl : ManagerIncomeStatisticsFragmentModel {
    private var mOnIncomeStatisticsListener: ManagerIncomeStatisticsFragmentPresenter.OnManagerIncomeStatisticsListener? =
        null

    override fun getManagerIncomeStatistics(
        onManagerIncomeStatisticsListener: ManagerIncomeStatisticsFragmentPresenter.OnManagerIncomeStatisticsListener,
        managerId: String,
        startDate: String,
        endDate: String
    ) {
        // Keeps only the first listener ever supplied; later calls with a different listener still
        // notify the first one.
        if (mOnIncomeStatisticsListener == null) {
            mOnIncomeStatisticsListener = onManagerIncomeStatisticsListener
        }
        mOnIncomeStatisticsListener?.showLoading()
        RetrofitUtils.getRetrofitService().getManagerIncomeStatistics(managerId, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 0) {
                        mOnIncomeStatisticsListener?.hideLoading()
                        mOnIncomeStatisticsListener?.getManagerIncomeStatisticsSuccess(it)
                    } else {
                        mOnIncomeStatisticsListener?.hideLoading()
                        mOnIncomeStatisticsListener?.getManagerIncomeStatisticsFailed(it.message)
                    }
                }, {
                    // Transport or conversion errors arrive here as a Throwable whose message may
                    // be null, and they take the same failure path as a nonzero code.
                    mOnIncomeStatisticsListener?.hideLoading()
                    mOnIncomeStatisticsListener?.getManagerIncomeStatisticsFailed(it.message)
                })
    }
}
