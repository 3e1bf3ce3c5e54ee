/*
 * Submits a refund request on an IO thread and reports the result on the Android main thread
 * through a listener held by the instance. The listener gets showLoading before the request is
 * made, then hideLoading followed by either refundSuccess or refundFailed, each with the server's
 * message.
 */
package com.jaldalio.clean.manager.m.activity.refund

import com.jaldalio.clean.manager.p.activity.refund.RefundActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

/**
 * 类说明  : 退款提交申请
 */
class RefundActivityModelImpl : RefundActivityModel {

    /**
     * Set only by the first refund call, so later calls keep reporting to that listener and ignore
     * their own argument.
     */
    private var mOnRefundListener: RefundActivityPresenter.OnRefundListener? = null

    override fun refund(onRefundListener: RefundActivityPresenter.OnRefundListener, body: RequestBody) {
        if (mOnRefundListener == null) {
            mOnRefundListener = onRefundListener
        }
        mOnRefundListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .refund("", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // A code of 0 counts as success, and any other code goes to refundFailed
                        // with the server's message.
                        if (it.code == 0) {
                            mOnRefundListener?.hideLoading()
                            mOnRefundListener?.refundSuccess(it.message)
                        } else {
                            mOnRefundListener?.hideLoading()
                            mOnRefundListener?.refundFailed(it.message)
                        }
                    } catch (e: Exception) {
                    }
                }, {
                    // Network or parsing errors arrive here and report the throwable's message,
                    // which Kotlin types as nullable.
                    mOnRefundListener?.hideLoading()
                    mOnRefundListener?.refundFailed(it.message)
                })
    }
}
