/*
 * Logs in with a mobile number and password through the Retrofit service, running the call on the
 * io scheduler and delivering results on the Android main thread. The first listener given is
 * stored and reused for later calls. Each outcome hides loading and then calls loginSuccess with
 * the full response or loginFailed with a message.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.PasswordLoginActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PasswordLoginActivityModelImpl : PasswordLoginActivityModel {

    private var mOnLoginListener: PasswordLoginActivityPresenter.OnLoginListener? = null

    override fun login(onLoginListener: PasswordLoginActivityPresenter.OnLoginListener, mobile: String, password: String) {
        if (mOnLoginListener == null) {
            this.mOnLoginListener = onLoginListener
        }
        mOnLoginListener?.showLoading()
        RetrofitUtils.getRetrofitService()
            .loginByPassword(mobile, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.result) {
                    mOnLoginListener?.hideLoading()
                    mOnLoginListener?.loginSuccess(it)
                } else {
                    mOnLoginListener?.hideLoading()
                    mOnLoginListener?.loginFailed(it.msg)
                }
            }, {
                // Thrown errors report the throwable's message, which can be null.
                mOnLoginListener?.hideLoading()
                mOnLoginListener?.loginFailed(it.message)
            })
    }

}
