/*
 * Submits a cleaner allocation through the Retrofit service, running the request on an RxJava io
 * thread and delivering the result to the presenter's listener on the Android main thread. Loading
 * is shown before the request and hidden before the single success or failure callback.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.ManagerAllocationCleanerPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ManagerAllocationCleanerModelImpl : ManagerAllocationCleanerModel {
    private var mOnManagerAllocationCleanerListener: ManagerAllocationCleanerPresenter.OnManagerAllocationCleanerListener? =
        null

    override fun allocationCleaner(
        onManagerAllocationCleanerListener: ManagerAllocationCleanerPresenter.OnManagerAllocationCleanerListener,
        managerId: String,
        body: RequestBody
    ) {
        // The listener is kept from the first call only, so a later call with a different listener
        // still reports to the first one.
        if (mOnManagerAllocationCleanerListener == null) {
            mOnManagerAllocationCleanerListener = onManagerAllocationCleanerListener
        }
        mOnManagerAllocationCleanerListener?.showLoading()
        RetrofitUtils.getRetrofitService().allocationCleaner(managerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 0) {
                        mOnManagerAllocationCleanerListener?.hideLoading()
                        // On success only the server's message is forwarded, not the response
                        // object, unlike the list-fetching models.
                        mOnManagerAllocationCleanerListener?.allocationCleanerSuccess(it.message)
                    } else {
                        mOnManagerAllocationCleanerListener?.hideLoading()
                        mOnManagerAllocationCleanerListener?.allocationCleanerFailed(it.message)
                    }
                }, {
                    mOnManagerAllocationCleanerListener?.hideLoading()
                    mOnManagerAllocationCleanerListener?.allocationCleanerFailed(it.message)
                })
    }
}
