/*
 * Fetches a cleaner's schedule list through the Retrofit service on the IO scheduler. Results are
 * delivered on the main thread to the first listener passed in. Loading is shown before the
 * request and hidden before either outcome.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.cleaner.p.fragment.ScheduleFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScheduleFragmentModelImpl : ScheduleFragmentModel {

    private var mOnScheduleListener: ScheduleFragmentPresenter.OnScheduleListener? = null

    override fun getScheduleList(onScheduleListener: ScheduleFragmentPresenter.OnScheduleListener, cleanerId: String) {
        // Later calls keep the first listener and ignore the one they pass.
        if (mOnScheduleListener == null) {
            mOnScheduleListener = onScheduleListener
        }
        mOnScheduleListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getScheduleList(cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Code 0 means success and hands over the whole response; other codes and
                    // thrown errors both report a message as a failure.
                    if (it.code == 0) {
                        mOnScheduleListener?.hideLoading()
                        mOnScheduleListener?.getScheduleListSuccess(it)
                    } else {
                        mOnScheduleListener?.hideLoading()
                        mOnScheduleListener?.getScheduleListFailed(it.message)
                    }
                }, {
                    mOnScheduleListener?.hideLoading()
                    mOnScheduleListener?.getScheduleListFailed(it.message)
                })
    }
}
