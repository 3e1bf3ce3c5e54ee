/*
 * Submits an add-compensation request to the order service and reports the outcome to a presenter
 * listener. The call shows loading first, runs on an I/O thread, and delivers results on the main
 * thread. In every branch loading is hidden before the success or failure callback.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.AddOrderCompensationActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class AddOrderCompensationActivityModelImpl : AddOrderCompensationActivityModel {

    /**
     * Filled only while null, so the listener from the first call stays in use for every later
     * call.
     */
    private var mOnAddOrderCompensationListener: AddOrderCompensationActivityPresenter.OnAddOrderCompensationListener? = null

    override fun addOrderCompensation(onAddOrderCompensationListener: AddOrderCompensationActivityPresenter.OnAddOrderCompensationListener, body: RequestBody) {
        if (mOnAddOrderCompensationListener == null) mOnAddOrderCompensationListener = onAddOrderCompensationListener
        mOnAddOrderCompensationListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .AddOrderCompensation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result) {
                        mOnAddOrderCompensationListener?.hideLoading()
                        // Success depends only on the result flag, and data must be a Boolean for
                        // the cast here.
                        mOnAddOrderCompensationListener?.addOrderCompensationSuccess(v.data as Boolean)
                    } else {
                        mOnAddOrderCompensationListener?.hideLoading()
                        // A false flag forwards the server's msg text to the failure callback.
                        mOnAddOrderCompensationListener?.addOrderCompensationFailed(v.msg)
                    }
                }, { e ->
                    mOnAddOrderCompensationListener?.hideLoading()
                    // Any thrown error ends here, with a message that may be null.
                    mOnAddOrderCompensationListener?.addOrderCompensationFailed(e.message)
                })
    }
}
