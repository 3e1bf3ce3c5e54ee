/*
 * Submits an add-cleaning-project request to the order service and passes its outcome to a
 * presenter listener. Loading is shown before the request, which runs on an I/O thread. Results
 * come back on the main thread, where loading is hidden before success or failure is reported.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCleanProjectActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class AddOrderCleanProjectActivityModelImpl : AddOrderCleanProjectActivityModel {

    /**
     * Assigned on the first call only, so later calls keep notifying this first listener even if
     * they pass another one.
     */
    private var mOnAddOrderCleanProjectListener: AddOrderCleanProjectActivityPresenter.OnAddOrderCleanProjectListener? = null

    override fun addOrderCleanProject(onAddOrderCleanProjectListener: AddOrderCleanProjectActivityPresenter.OnAddOrderCleanProjectListener, body: RequestBody) {
        if (mOnAddOrderCleanProjectListener == null) mOnAddOrderCleanProjectListener = onAddOrderCleanProjectListener
        mOnAddOrderCleanProjectListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .AddOrderCleanProject(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result) {
                        mOnAddOrderCleanProjectListener?.hideLoading()
                        // A true result flag sends the data, cast to Boolean, to the success
                        // callback; a false flag reports the server's msg instead.
                        mOnAddOrderCleanProjectListener?.addOrderCleanProjectSuccess(v.data as Boolean)
                    } else {
                        mOnAddOrderCleanProjectListener?.hideLoading()
                        mOnAddOrderCleanProjectListener?.addOrderCleanProjectFailed(v.msg)
                    }
                }, { e ->
                    mOnAddOrderCleanProjectListener?.hideLoading()
                    // The throwable's message can be null.
                    mOnAddOrderCleanProjectListener?.addOrderCleanProjectFailed(e.message)
                })
    }
}
