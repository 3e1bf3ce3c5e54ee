/*
 * Posts an order submission through the order service and reports the outcome to a presenter
 * listener. The call runs on the IO scheduler and its reply is observed on the Android main
 * thread, so listener callbacks can touch views.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.SubmitOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class SubmitOrderModelImpl : SubmitOrderModel {

    private var mOnSubmitOrderListener: SubmitOrderPresenter.OnSubmitOrderListener? = null

    override fun submitOrder(onSubmitOrderListener: SubmitOrderPresenter.OnSubmitOrderListener, body: RequestBody) {

        // Only the first listener is stored. A later call with a different listener still reports
        // to the first one.
        if (mOnSubmitOrderListener == null) {
            mOnSubmitOrderListener = onSubmitOrderListener
        }

        mOnSubmitOrderListener?.showLoading()

        val mModel = RetrofitUtils.retrofitOrderService
                .OrderSubmit(body)
        mModel.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.result) {
                        mOnSubmitOrderListener?.hideLoading()
                        // data must be a Boolean or null for this cast to hold.
                        mOnSubmitOrderListener?.submitOrderSuccess(model.data as Boolean?)
                    } else {
                        mOnSubmitOrderListener?.hideLoading()
                        mOnSubmitOrderListener?.submitOrderFailed(model.msg)
                    }
                }, { e ->
                    mOnSubmitOrderListener?.hideLoading()
                    mOnSubmitOrderListener?.submitOrderFailed(e.message)
                })
    }
}
