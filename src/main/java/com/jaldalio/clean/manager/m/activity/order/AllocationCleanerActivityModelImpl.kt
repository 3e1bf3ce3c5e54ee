/*
 * Fetches the cleaner list for a manager and order through the Retrofit service and reports
 * loading, success or failure to a presenter listener. The request runs on an IO thread, and every
 * callback arrives on the Android main thread.
 */
package com.jaldalio.clean.manager.m.activity.order

import com.jaldalio.clean.manager.p.activity.order.AllocationCleanerActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AllocationCleanerActivityModelImpl : AllocationCleanerActivityModel {

    /**
     * Set on the first call and never replaced, so later calls report to the first listener, not
     * the one they pass.
     */
    private var mOnAllocationCleanerListListener: AllocationCleanerActivityPresenter.OnCleanerListListener? = null

    override fun getCleanerList(onAllocationCleanerListListener: AllocationCleanerActivityPresenter.OnCleanerListListener, managerId: String, OrderId: String) {
        if (mOnAllocationCleanerListListener == null) {
            mOnAllocationCleanerListListener = onAllocationCleanerListListener
        }
        // Loading is shown before the request starts, and each outcome below hides it before
        // reporting.
        mOnAllocationCleanerListListener?.showLoading()

        RetrofitUtils.getRetrofitService()
                .getAllocationCleanerList(managerId, OrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataResponse ->
                    //请求成功
                    if (dataResponse.code == 0) {//请求成功
                        mOnAllocationCleanerListListener?.hideLoading()
                        mOnAllocationCleanerListListener?.getCleanerListSuccess(dataResponse)
                    } else {
                        mOnAllocationCleanerListListener?.hideLoading()
                        // A nonzero code counts as failure, and the server's message is passed on.
                        mOnAllocationCleanerListListener?.getCleanerListFailed(dataResponse.message)
                    }
                }) { t: Throwable ->
                    //请求失败
                    mOnAllocationCleanerListListener?.hideLoading()
                    mOnAllocationCleanerListListener?.getCleanerListFailed(t.message)
                }
    }


}
