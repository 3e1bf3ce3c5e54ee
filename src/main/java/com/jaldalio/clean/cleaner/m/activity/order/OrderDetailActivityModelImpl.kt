/*
 * Fetches one order's details from the order service for a presenter listener and reports loading,
 * success or failure back to it. The first listener passed is kept in a field and serves every
 * later call. The request runs on the IO scheduler, and results arrive on the Android main thread.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import android.annotation.SuppressLint
import com.jaldalio.clean.bean.OrderInfoBean
import com.jaldalio.clean.cleaner.p.activity.order.OrderDetailActivityPresenter.OnOrderDetailListener
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderDetailActivityModelImpl : OrderDetailActivityModel {

    private var mOnOrderDetailListener: OnOrderDetailListener? = null

    /**
     * The Disposable returned by subscribe is not kept, so this class cannot cancel the request
     * once started.
     */
    @SuppressLint("CheckResult")
    override fun getOrderDetail(onOrderDetailListener: OnOrderDetailListener, orderId: Long) {

        // A listener passed on a later call is ignored while the stored one is non-null.
        if (mOnOrderDetailListener == null) {
            mOnOrderDetailListener = onOrderDetailListener
        }
        mOnOrderDetailListener?.showLoading()

        RetrofitUtils.getRetrofitOrderService()
                .getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // The result flag separates server-side refusals, whose msg goes to the
                    // failure callback, from transport errors handled in the second consumer.
                    if (it.result) {
                        mOnOrderDetailListener?.apply {
                            hideLoading()
                            // If data is not an OrderInfoBean, the cast throws inside the success
                            // consumer, which RxJava passes to the error consumer below.
                            getOrderDetailSuccess(it.data as OrderInfoBean)
                        }
                    } else {
                        mOnOrderDetailListener?.apply {
                            hideLoading()
                            getOrderDetailFailed(it.msg)
                        }
                    }
                }, {
                    // Covers network and parsing errors. The throwable's message may be null.
                    mOnOrderDetailListener?.apply {
                        hideLoading()
                        getOrderDetailFailed(it.message)
                    }
                })
    }

}
