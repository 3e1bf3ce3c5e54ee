/*
 * Fetches the cleaner ranking list from the Retrofit service on an RxJava io thread and reports
 * the outcome to the presenter's listener on the Android main thread. Loading is shown first, and
 * it is hidden before the one success or failure callback.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.CleanerRankingFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CleanerRankingFragmentModelImpl : CleanerRankingFragmentModel {
    private var mOnCleanerRankingListListener: CleanerRankingFragmentPresenter.OnCleanerRankingListListener? =
        null

    override fun getCleanerRankingList(
        onCleanerRankingListListener: CleanerRankingFragmentPresenter.OnCleanerRankingListListener,
        managerId: String,
        type: String
    ) {
        // Only the first listener ever passed is stored, so later calls still report to that first
        // listener even when they pass another one.
        if (mOnCleanerRankingListListener == null) {
            mOnCleanerRankingListListener = onCleanerRankingListListener
        }
        mOnCleanerRankingListListener?.showLoading()
        RetrofitUtils.getRetrofitService().getCleanerRankingList(managerId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response code of 0 counts as success and passes the whole response on; any
                    // other code reports the response message as a failure.
                    if (it.code == 0) {
                        mOnCleanerRankingListListener?.hideLoading()
                        mOnCleanerRankingListListener?.getCleanerRankingListSuccess(it)
                    } else {
                        mOnCleanerRankingListListener?.hideLoading()
                        mOnCleanerRankingListListener?.getCleanerRankingListFailed(it.message)
                    }
                }, {
                    mOnCleanerRankingListListener?.hideLoading()
                    mOnCleanerRankingListListener?.getCleanerRankingListFailed(it.message)
                })
    }
}
