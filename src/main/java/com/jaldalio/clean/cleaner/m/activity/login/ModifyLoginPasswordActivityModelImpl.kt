/*
 * Submits a login-password change by posting the request body to the Retrofit service and reports
 * through the presenter listener. The call runs on the io scheduler and is observed on the Android
 * main thread. Each completion path calls hideLoading before the outcome callback, so the loading
 * indicator shown at the start is dismissed once the request finishes or fails.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.ModifyLoginPasswordActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ModifyLoginPasswordActivityModelImpl : ModifyLoginPasswordActivityModel {

    private var mOnModifyLoginPasswordListener: ModifyLoginPasswordActivityPresenter.OnModifyLoginPasswordListener? = null

    override fun modifyLoginPassword(
        onModifyLoginPasswordListener: ModifyLoginPasswordActivityPresenter.OnModifyLoginPasswordListener,
        cleanerId: String,
        body: RequestBody
    ) {
        // The listener from the first call is kept, and later arguments are ignored.
        if (mOnModifyLoginPasswordListener == null) {
            this.mOnModifyLoginPasswordListener = onModifyLoginPasswordListener
        }
        mOnModifyLoginPasswordListener?.showLoading()
        RetrofitUtils.getRetrofitService()
            .modifyLoginPassword(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.result) {
                    mOnModifyLoginPasswordListener?.hideLoading()
                    // Success forwards the response's data field rather than the whole response.
                    mOnModifyLoginPasswordListener?.modifyLoginPasswordSuccess(it.data)
                } else {
                    mOnModifyLoginPasswordListener?.hideLoading()
                    mOnModifyLoginPasswordListener?.modifyLoginPasswordFailed(it.msg)
                }
            }, {
                mOnModifyLoginPasswordListener?.hideLoading()
                mOnModifyLoginPasswordListener?.modifyLoginPasswordFailed(it.message)
            })
    }

}
