/*
 * Sends a cancel-order request body through RetrofitUtils.retrofitService and reports the outcome
 * to a CancelOrderPresenter.OnCancelOrderListener. The listener gets showLoading before the
 * request starts. The request runs on the RxJava IO scheduler, and its reply is observed on the
 * Android main thread, where the listener gets hideLoading and then a success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.cleaner.p.activity.order.CancelOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class CancelOrderModelImpl : CancelOrderModel {
    /**
     * This is set only while it is null, so the listener from the first cancelOrder call is kept
     * for every later call.
     */
    private var mOnCancelOrderListener: CancelOrderPresenter.OnCancelOrderListener? = null

    override fun cancelOrder(onCancelOrderListener: CancelOrderPresenter.OnCancelOrderListener, body: RequestBody) {
        if (mOnCancelOrderListener == null)
            this.mOnCancelOrderListener = onCancelOrderListener

        mOnCancelOrderListener?.showLoading()
        val retrofitService = RetrofitUtils.retrofitService

        retrofitService.cancelOrder("", body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseModel<String>> { model ->
                if (model.code == 0) {
                    // A response code of 0 counts as success and passes the server message on; any
                    // other code, for example 1, sends the same message field to
                    // cancelOrderFailed.
                    mOnCancelOrderListener?.hideLoading()
                    mOnCancelOrderListener?.cancelOrderSuccess(model.message)
                } else {
                    mOnCancelOrderListener?.hideLoading()
                    mOnCancelOrderListener?.cancelOrderFailed(model.message)
                }
            }, Consumer<Throwable> { throwable ->
                mOnCancelOrderListener?.hideLoading()
                // Errors raised by the request stream arrive here, and throwable.message can be
                // null.
                mOnCancelOrderListener?.cancelOrderFailed(throwable.message)
            })
    }
}
