/*
 * Loads a cleaner's member details through the Retrofit service on the IO scheduler. It reports on
 * the main thread to the first listener it was given, and hides the loading state before every
 * outcome.
 */
package com.jaldalio.clean.cleaner.m.fragment

import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.p.fragment.MeFragmentPresenter
import com.jaldalio.clean.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MeFragmentModelImpl : MeFragmentModel {

    private var mOnMeInfoListener: MeFragmentPresenter.OnMeInfoListener? = null

    override fun getMeInfo(onMeInfoListener: MeFragmentPresenter.OnMeInfoListener, cleanerId: String) {
        if (mOnMeInfoListener == null) {
            mOnMeInfoListener = onMeInfoListener
        }
        mOnMeInfoListener?.showLoading()
        RetrofitUtils.getRetrofitService()
                .getMemberDetail(cleanerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success here is a boolean result flag. On success the data payload is cast
                    // to UserInfoBean; when the flag is false, the msg text is reported instead.
                    if (it.result) {
                        mOnMeInfoListener?.hideLoading()
                        mOnMeInfoListener?.getMemberDetailsuccess(it.data as UserInfoBean)
                    } else {
                        mOnMeInfoListener?.hideLoading()
                        mOnMeInfoListener?.getMeInfoFailed(it.msg)
                    }
                }, {
                    // Transport or parsing errors end up here, and the Throwable's message may be
                    // null.
                    mOnMeInfoListener?.hideLoading()
                    mOnMeInfoListener?.getMeInfoFailed(it.message)
                })
    }
}
