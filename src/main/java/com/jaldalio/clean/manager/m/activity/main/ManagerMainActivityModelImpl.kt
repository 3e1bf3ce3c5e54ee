/*
 * Loads a manager's home data from the server and hands it to a presenter listener. Loading is
 * shown before the request, which runs on an IO thread. Results are observed on the Android main
 * thread, and loading is hidden before success or failure is reported.
 */
package com.jaldalio.clean.manager.m.activity.main

import com.jaldalio.clean.manager.p.activity.main.ManagerMainActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManagerMainActivityModelImpl : ManagerMainActivityModel {


    private var mOnManagerHomeInfoListener: ManagerMainActivityPresenter.OnManagerHomeInfoListener? = null

    override fun getManagerHomeInfo(onManagerHomeInfoListener: ManagerMainActivityPresenter.OnManagerHomeInfoListener, managerId: String) {
        // Only the first listener passed is stored; later calls reuse it.
        if (mOnManagerHomeInfoListener == null) {
            mOnManagerHomeInfoListener = onManagerHomeInfoListener
        }
        mOnManagerHomeInfoListener?.showLoading()

        RetrofitUtils.getRetrofitService()
                .getMangerHomeInfo(managerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.code == 0) {
                        // Code 0 means success, and the full response goes to the success
                        // callback.
                        mOnManagerHomeInfoListener?.hideLoading()
                        mOnManagerHomeInfoListener?.getManagerHomeInfoSuccess(model)
                    } else {
                        mOnManagerHomeInfoListener?.hideLoading()
                        mOnManagerHomeInfoListener?.getManagerHomeInfoFailed(model.message)
                    }
                }) { error ->
                    mOnManagerHomeInfoListener?.hideLoading()
                    // Any error from the request stream reports the throwable's message, which can
                    // be null.
                    mOnManagerHomeInfoListener?.getManagerHomeInfoFailed(error.message)
                }
    }
}
