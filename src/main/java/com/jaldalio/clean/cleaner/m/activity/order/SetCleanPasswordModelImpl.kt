/*
 * Sends a set-clean-password request body through the order service and relays the outcome to a
 * presenter listener. setCleanPassword stores the listener on first use and shows loading. It
 * makes the call on the IO scheduler and handles the reply on the Android main thread. There,
 * every outcome hides loading before reporting success or failure.
 */
package com.jaldalio.clean.cleaner.m.activity.order

import com.jaldalio.clean.cleaner.p.activity.order.SetCleanPasswordPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class SetCleanPasswordModelImpl : SetCleanPasswordModel {

    /**
     * Set by the first setCleanPassword call and never replaced, so later calls report to that
     * first listener.
     */
    private var mOnSetCleanPasswordListener: SetCleanPasswordPresenter.OnSetCleanPasswordListener? = null

    override fun setCleanPassword(OnSetCleanPassword: SetCleanPasswordPresenter.OnSetCleanPasswordListener, body: RequestBody) {
        if (mOnSetCleanPasswordListener == null) {
            mOnSetCleanPasswordListener = OnSetCleanPassword
        }
        mOnSetCleanPasswordListener?.showLoading()

        val mModel = RetrofitUtils.retrofitOrderService
                .SetCleanPassword(body)
        mModel.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.result) {
                        mOnSetCleanPasswordListener?.hideLoading()
                        // data is cast to String?, and the cast holds only when the reply carries
                        // a String or null.
                        mOnSetCleanPasswordListener?.setCleanPasswordSuccess(model.data as String?)
                    } else {
                        mOnSetCleanPasswordListener?.hideLoading()
                        mOnSetCleanPasswordListener?.setCleanPasswordFailed(model.msg)
                    }
                }, { e ->
                    mOnSetCleanPasswordListener?.hideLoading()
                    mOnSetCleanPasswordListener?.setCleanPasswordFailed(e.message)
                })

    }

}
