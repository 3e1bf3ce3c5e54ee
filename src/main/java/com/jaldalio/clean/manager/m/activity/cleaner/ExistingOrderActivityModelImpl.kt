/*
 * Fetches a manager's in-progress order list over Retrofit and reports the outcome to a presenter
 * listener. Loading is shown first, the request runs on the RxJava IO scheduler, and results
 * arrive on the Android main thread. A response code of 0 is success; any other code, or a stream
 * error, is failure. The listener field is the only state and is set on the first call.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.ExistingOrderActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 获取保洁员 正在进行中的 订单信息ModelImpl
 */
class ExistingOrderActivityModelImpl : ExistingOrderActivityModel {

    private var mOnManagerOrderListener: ExistingOrderActivityPresenter.OnManagerExistingOrderListener? = null

    override fun getManagerExistingOrderList(onManagerExistingOrderListener: ExistingOrderActivityPresenter.OnManagerExistingOrderListener,
                                             managerId: String, lastId: Long, cleanerAllocation: Int,
                                             status: Int, waitService: Int, cleanerId: String) {
        // Only the first listener is kept, so a later call with a different listener still reports
        // to the first one.
        if (mOnManagerOrderListener == null) {
            this.mOnManagerOrderListener = onManagerExistingOrderListener
        }
        this.mOnManagerOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService().getManagerExistingOrderList(managerId, lastId, cleanerAllocation,
                status, waitService, cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.code == 0) {
                                mOnManagerOrderListener?.hideLoading()
                                mOnManagerOrderListener?.getManagerExistingOrderListSuccess(it)
                            } else {
                                mOnManagerOrderListener?.hideLoading()
                                mOnManagerOrderListener?.getManagerExistingOrderListFailed(it.message)
                            }
                        },
                        {
                            // Stream errors reuse the failure callback with the Throwable's
                            // message, which can be null.
                            mOnManagerOrderListener?.hideLoading()
                            mOnManagerOrderListener?.getManagerExistingOrderListFailed(it.message)
                        }
                )
    }
}
