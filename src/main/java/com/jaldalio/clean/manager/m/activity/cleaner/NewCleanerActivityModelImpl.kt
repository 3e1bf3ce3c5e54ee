/*
 * Adds a cleaner by sending the manager id and request body over Retrofit, showing loading first
 * and reporting on the Android main thread. A code of 0 passes the server's message to
 * newCleanerSuccess; any other code, or a stream error, passes a message to newCleanerListFailed.
 */
package com.jaldalio.clean.manager.m.activity.cleaner

import com.jaldalio.clean.manager.p.activity.cleaner.NewCleanerActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

/**
 * 新增保洁员 ModelImpl
 */
class NewCleanerActivityModelImpl : NewCleanerActivityModel {

    private var mOnNewCleanerListener: NewCleanerActivityPresenter.OnNewCleanerListener? = null

    override fun newCleaner(onNewCleanerListener: NewCleanerActivityPresenter.OnNewCleanerListener, managerId: String,
                            body: RequestBody) {
        // The listener is set once, and the first one passed is reused for every later request.
        if (mOnNewCleanerListener == null) {
            this.mOnNewCleanerListener = onNewCleanerListener
        }
        mOnNewCleanerListener?.showLoading()
        RetrofitUtils.getRetrofitService().newCleaner(managerId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                        {
                            if(it.code == 0) {
                                mOnNewCleanerListener?.hideLoading()
                                mOnNewCleanerListener?.newCleanerSuccess(it.message)
                            } else {
                                mOnNewCleanerListener?.hideLoading()
                                mOnNewCleanerListener?.newCleanerListFailed(it.message)
                            }
                        },
                        {
                            // Here the message comes from the Throwable rather than the response
                            // body, so it can be null.
                            mOnNewCleanerListener?.hideLoading()
                            mOnNewCleanerListener?.newCleanerListFailed(it.message)
                        }
                )
    }
}
