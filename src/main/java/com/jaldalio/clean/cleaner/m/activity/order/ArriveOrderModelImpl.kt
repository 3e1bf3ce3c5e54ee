/*
 * Sends an arrive-at-order request and reports the outcome to a presenter listener. Loading is
 * shown first, the request runs on an I/O thread, and the result comes back on the main thread,
 * where loading is hidden before the callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.ArriveOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ArriveOrderModelImpl : ArriveOrderModel {

    /**
     * Kept from the first call, because later calls assign it only while it is still null.
     */
    private var mOnArriveOrderListener: ArriveOrderPresenter.OnArriveOrderListener? = null

    override fun arriveOrder(onArriveOrderListener: ArriveOrderPresenter.OnArriveOrderListener, body: RequestBody) {
        if (mOnArriveOrderListener == null) mOnArriveOrderListener = onArriveOrderListener
        mOnArriveOrderListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .arriveOrder("", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // Code 0 means success; any other code is reported as failure with the
                        // server's message.
                        mOnArriveOrderListener?.hideLoading()
                        mOnArriveOrderListener?.arriveOrderSuccess(model.message)
                    } else {
                        mOnArriveOrderListener?.hideLoading()
                        mOnArriveOrderListener?.arriveOrderFailed(model.message)
                    }
                }, { e ->
                    mOnArriveOrderListener?.hideLoading()
                    // The throwable's message can be null here.
                    mOnArriveOrderListener?.arriveOrderFailed(e.message)
                })
    }
}
