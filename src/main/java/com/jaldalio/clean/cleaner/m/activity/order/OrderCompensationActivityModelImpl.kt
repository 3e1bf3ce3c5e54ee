/*
 * Loads the compensation entries for one order and passes them to a presenter listener. The order
 * service request runs on the io scheduler, and results arrive on the Android main thread where UI
 * updates are allowed. showLoading precedes the request; each outcome first calls hideLoading,
 * then either the success callback with the data as a list of OrderCompensationBean or the failure
 * callback with the server msg or the exception message.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.bean.OrderCompensationBean
import com.jaldalio.clean.cleaner.p.activity.order.OrderCompensationActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderCompensationActivityModelImpl : OrderCompensationActivityModel {
    private var mOnOrderCompensationListener: OrderCompensationActivityPresenter.OnOrderCompensationListener? = null

    override fun getOrderCompensationList(onOrderCompensationListener: OrderCompensationActivityPresenter.OnOrderCompensationListener, orderId: Long) {
        // The stored listener is set once; a second call with a different listener still reports
        // to the first.
        if (mOnOrderCompensationListener == null)
            mOnOrderCompensationListener = onOrderCompensationListener
        mOnOrderCompensationListener?.showLoading()
        RetrofitUtils.getRetrofitOrderService()
                .getOrderCompensations(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v ->
                    if (v.result)
                        mOnOrderCompensationListener?.let {
                            it.hideLoading()
                            it.getOrderCompensationListSuccess(v.data as List<OrderCompensationBean>)
                        }
                    else
                        mOnOrderCompensationListener?.let {
                            it.hideLoading()
                            it.getOrderCompensationListFailed(v.msg)
                        }
                }, { e ->
                    mOnOrderCompensationListener?.let {
                        it.hideLoading()
                        it.getOrderCompensationListFailed(e.message)
                    }
                })

    }
}
