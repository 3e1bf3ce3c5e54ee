/*
 * Submits a phone-binding request through the shared Retrofit service and passes loading state and
 * the outcome to the presenter's listener. The call runs on the io scheduler and results arrive on
 * the Android main thread, so listener callbacks may touch views.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.BindPhoneActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class BindPhoneActivityModelImpl : BindPhoneActivityModel {

    private var mOnBindPhoneListener: BindPhoneActivityPresenter.OnBindPhoneListener? = null

    override fun bindPhone(onBindPhoneListener: BindPhoneActivityPresenter.OnBindPhoneListener, body: RequestBody) {
        // Only the first listener is stored, so a different listener passed on a later call is
        // ignored.
        if (mOnBindPhoneListener == null) {
            this.mOnBindPhoneListener = onBindPhoneListener
        }
        mOnBindPhoneListener?.showLoading()
        RetrofitUtils.getRetrofitService()
            .bindPhone(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.result) {
                    mOnBindPhoneListener?.hideLoading()
                    mOnBindPhoneListener?.bindPhoneSuccess(it)
                } else {
                    mOnBindPhoneListener?.hideLoading()
                    mOnBindPhoneListener?.bindPhoneFailed(it.msg)
                }
            }, {
                mOnBindPhoneListener?.hideLoading()
                mOnBindPhoneListener?.bindPhoneFailed(it.message)
            })
    }

}
