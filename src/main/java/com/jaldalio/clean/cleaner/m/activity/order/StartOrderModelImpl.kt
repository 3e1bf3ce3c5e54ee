/*
 * Sends an order-begin request through the order service and relays the reply to a presenter
 * listener. The first listener passed is kept for all later calls. Loading is shown before the
 * call, the call runs on the IO scheduler, and the reply is handled on the Android main thread.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.StartOrderPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class StartOrderModelImpl : StartOrderModel {

    private var mOnStartOrderListener: StartOrderPresenter.OnStartOrderListener? = null

    override fun startOrder(onStartOrderListener: StartOrderPresenter.OnStartOrderListener, body: RequestBody) {
        if (mOnStartOrderListener == null) {
            mOnStartOrderListener = onStartOrderListener
        }
        mOnStartOrderListener?.showLoading()

        val mModel = RetrofitUtils.retrofitOrderService
                .OrderBegin(body)
        mModel.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.result) {
                        mOnStartOrderListener?.hideLoading()
                        // Success needs result true. data is then cast to Boolean?, which holds
                        // only for a Boolean or null.
                        mOnStartOrderListener?.startOrderSuccess(model.data as Boolean?)
                    } else {
                        mOnStartOrderListener?.hideLoading()
                        mOnStartOrderListener?.startOrderFailed(model.msg)
                    }
                }, { e ->
                    mOnStartOrderListener?.hideLoading()
                    mOnStartOrderListener?.startOrderFailed(e.message)
                })

    }
}
