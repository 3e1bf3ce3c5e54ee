/*
 * Loads a transfer order's detail and cancels a transfer order through the general Retrofit
 * service. Both methods share one listener field, so whichever method runs first fixes the
 * listener for both. Each call converts the numeric id to a string, shows loading, runs on IO and
 * delivers on the main thread. Every outcome hides loading before the callback. A response code of
 * 0 means success. On success, detail passes the whole response while cancel passes only its
 * message.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import android.annotation.SuppressLint
import com.jaldalio.clean.cleaner.p.activity.order.SeekHelpOrderDetailActivityPresenter.OnSeekHelpOrderListener
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeekHelpOrderDetailActivityModelImpl : SeekHelpOrderDetailActivityModel {

    private var mOnSeekHelpOrderListener: OnSeekHelpOrderListener? = null

    @SuppressLint("CheckResult")
    override fun getTransferOrderDetail(onSeekHelpOrderListener: OnSeekHelpOrderListener, orderId: Long) {

        // This field is shared with cancelTransferOrder. If that method ran first, its listener is
        // the one used here.
        if (mOnSeekHelpOrderListener == null) {
            mOnSeekHelpOrderListener = onSeekHelpOrderListener
        }
        mOnSeekHelpOrderListener?.showLoading()

        RetrofitUtils.retrofitService
                .getTransferOrderDetail(orderId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    if (it.code == 0) {
                        mOnSeekHelpOrderListener?.apply {
                            hideLoading()
                            getTransferOrderDetailSuccess(it)
                        }
                    } else {
                        mOnSeekHelpOrderListener?.apply {
                            hideLoading()
                            getTransferOrderDetailFailed(it.message)
                        }
                    }
                }, {
                    // Network or parsing failures report the throwable's message, which may be
                    // null.
                    mOnSeekHelpOrderListener?.apply {
                        hideLoading()
                        getTransferOrderDetailFailed(it.message)
                    }
                })
    }

    @SuppressLint("CheckResult")
    override fun cancelTransferOrder(onSeekHelpOrderListener: OnSeekHelpOrderListener, orderId: Long) {

        // A listener is stored only if neither method has already set one.
        if (mOnSeekHelpOrderListener == null) {
            mOnSeekHelpOrderListener = onSeekHelpOrderListener
        }
        mOnSeekHelpOrderListener?.showLoading()

        RetrofitUtils.retrofitService
                .cancelTransferOrder(orderId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    if (it.code == 0) {
                        mOnSeekHelpOrderListener?.apply {
                            hideLoading()
                            // Success reports only the server message, since no data is needed
                            // after a cancel.
                            cancelTransferOrderSuccess(it.message)
                        }
                    } else {
                        mOnSeekHelpOrderListener?.apply {
                            hideLoading()
                            cancelTransferOrderFailed(it.message)
                        }
                    }
                }, {
                    // Failures of the request itself use the same failure callback as a non-zero
                    // code.
                    mOnSeekHelpOrderListener?.apply {
                        hideLoading()
                        cancelTransferOrderFailed(it.message)
                    }
                })
    }
}
