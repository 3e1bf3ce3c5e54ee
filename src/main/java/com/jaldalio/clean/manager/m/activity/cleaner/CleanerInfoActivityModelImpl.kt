/*
 * Fetches one cleaner's details by cleaner and manager IDs through the Retrofit service and relays
 * loading state and the outcome to the presenter's listener. Work happens on an IO thread, and
 * every callback runs on the Android main thread.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.CleanerInfoActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CleanerInfoActivityModelImpl : CleanerInfoActivityModel {

    private var mOnCleanerInfoListener: CleanerInfoActivityPresenter.OnCleanerInfoListener? = null

    override fun getCleanerInfo(onCleanerInfoListener: CleanerInfoActivityPresenter.OnCleanerInfoListener, cleanerId: String, managerId: String) {
        // Stores the listener from the first call only. Subsequent calls keep reporting to that
        // first listener, whatever they pass.
        if (mOnCleanerInfoListener == null) {
            mOnCleanerInfoListener = onCleanerInfoListener
        }
        // Shown up front. All result paths call hideLoading before reporting, so the listener can
        // rely on that order.
        mOnCleanerInfoListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getCleanerInfo(cleanerId, managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // Code 0 means success and forwards the whole response model. For example,
                        // code 1 instead takes the failure branch with the server's message.
                        mOnCleanerInfoListener?.hideLoading()
                        mOnCleanerInfoListener?.getCleanerInfoSuccess(model)
                    } else {
                        mOnCleanerInfoListener?.hideLoading()
                        mOnCleanerInfoListener?.getCleanerInfoFailed(model.message)
                    }
                }, { e ->
                    mOnCleanerInfoListener?.hideLoading()
                    // Covers network and parsing errors. A null e.message is passed straight to
                    // the failure callback.
                    mOnCleanerInfoListener?.getCleanerInfoFailed(e.message)
                })
    }
}
