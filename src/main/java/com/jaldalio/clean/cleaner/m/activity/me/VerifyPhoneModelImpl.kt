/*
 * Sends a phone verification request for a cleaner and reports the result to a presenter listener.
 * The request runs on the IO scheduler and callbacks arrive on the Android main thread. Each
 * outcome calls hideLoading first, then either the success or the failure callback with a message.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.VerifyPhonePresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class VerifyPhoneModelImpl:VerifyPhoneModel{

    private var mOnVerifyPhoneListener: VerifyPhonePresenter.OnVerifyPhoneListener? = null

    override fun verifyPhone(onVerifyPhoneListener: VerifyPhonePresenter.OnVerifyPhoneListener, cleanerId: String, body: RequestBody) {
        // Only the first listener given is stored, so later calls report to that listener even if
        // they pass a different one.
        if (this.mOnVerifyPhoneListener == null){
            this.mOnVerifyPhoneListener = onVerifyPhoneListener
        }
        this.mOnVerifyPhoneListener?.showLoading()
        RetrofitUtils.retrofitService.verifyPhone(cleanerId,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response code of 0 counts as success, and any other code goes to the
                    // failure callback with the server's message.
                    if (it.code == 0){
                        this.mOnVerifyPhoneListener?.hideLoading()
                        this.mOnVerifyPhoneListener?.verifyPhoneSuccess(it.message)
                    }else{
                        this.mOnVerifyPhoneListener?.hideLoading()
                        this.mOnVerifyPhoneListener?.verifyPhoneFailed(it.message)
                    }
                },{
                    // Network and parsing errors also end as a failure, using the throwable's
                    // message, which Kotlin types as nullable.
                    this.mOnVerifyPhoneListener?.hideLoading()
                    this.mOnVerifyPhoneListener?.verifyPhoneFailed(it.message)
                })
    }
}
