/*
 * Fetches the refund detail of an order on an IO thread and delivers it on the main thread to a
 * listener stored on first use. Each call runs showLoading, then hideLoading, then either
 * getRefundDetailSuccess with the whole response or getRefundDetailFailed with a message.
 */
package com.jaldalio.clean.manager.m.activity.refund

import com.jaldalio.clean.manager.p.activity.refund.RefundDetailActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类说明  :退款详情
 */
class RefundDetailActivityModelImpl : RefundDetailActivityModel {

    /**
     * Captured by the first getRefundDetail call and kept for every later one, whatever listener
     * those later calls pass.
     */
    private var mOnRefundDetailListener: RefundDetailActivityPresenter.OnRefundDetailListener? = null

    override fun getRefundDetail(onRefundDetailListener: RefundDetailActivityPresenter.OnRefundDetailListener, orderId: Long, managerId: String) {
        if (mOnRefundDetailListener == null) {
            mOnRefundDetailListener = onRefundDetailListener
        }
        mOnRefundDetailListener?.showLoading()
        // The numeric order id is sent as its decimal string, so 42 becomes "42".
        RetrofitUtils.getRetrofitService()
                .getRefundDetail(orderId.toString(), managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        // Only code 0 forwards the full response, and other codes report just the
                        // message.
                        if (it.code == 0) {
                            mOnRefundDetailListener?.hideLoading()
                            mOnRefundDetailListener?.getRefundDetailSuccess(it)
                        } else {
                            mOnRefundDetailListener?.hideLoading()
                            mOnRefundDetailListener?.getRefundDetailFailed(it.message)
                        }
                    } catch (e: Exception) {
                    }
                }, {
                    // Request errors also end loading before the failure callback, so the
                    // indicator does not stay visible.
                    mOnRefundDetailListener?.hideLoading()
                    mOnRefundDetailListener?.getRefundDetailFailed(it.message)
                })
    }
}
