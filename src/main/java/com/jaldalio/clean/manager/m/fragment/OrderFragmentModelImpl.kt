/*
 * Fetches the manager's order list from the Retrofit service on an RxJava io thread and reports it
 * to the presenter's listener on the Android main thread. Loading is shown first and is hidden
 * before the one success or failure callback.
 */
package com.jaldalio.clean.manager.m.fragment

import com.jaldalio.clean.manager.p.fragment.OrderFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderFragmentModelImpl : OrderFragmentModel {
    private var mOnManagerOrderListener: OrderFragmentPresenter.OnManagerOrderListener? =
        null

    override fun getManagerOrderList(
        onManagerOrderListener: OrderFragmentPresenter.OnManagerOrderListener,
        managerId: String,
        lastId: Long,
        cleanerAllocation: Int,
        status: Int,
        waitService: Int
    ) {
        // Only the first listener is kept, so later calls notify it regardless of the listener
        // they pass.
        if (mOnManagerOrderListener == null) {
            mOnManagerOrderListener = onManagerOrderListener
        }
        mOnManagerOrderListener?.showLoading()
        // All five arguments go to the service unchanged, so the server decides what lastId and
        // the filter values mean.
        RetrofitUtils.getRetrofitService().getManagerOrderList(managerId, lastId, cleanerAllocation, status, waitService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 0) {
                        mOnManagerOrderListener?.hideLoading()
                        mOnManagerOrderListener?.getManagerOrderListSuccess(it)
                    } else {
                        mOnManagerOrderListener?.hideLoading()
                        mOnManagerOrderListener?.getManagerOrderListFailed(it.message)
                    }
                }, {
                    mOnManagerOrderListener?.hideLoading()
                    mOnManagerOrderListener?.getManagerOrderListFailed(it.message)
                })
    }

}
