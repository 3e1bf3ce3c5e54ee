/*
 * Logs in by sending the mobile number, the app name, a fixed string value and the validation code
 * from the LoginBody to the Retrofit service. It shows loading first and runs the call on the io
 * scheduler. On the main thread it then hides loading and reports either success with the whole
 * response or failure with a message.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.cleaner.p.activity.login.LoginActivityPresenter
import com.jaldalio.clean.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginActivityModelImpl : LoginActivityModel {

    private var mOnLoginListener: LoginActivityPresenter.OnLoginListener? = null

    override fun login(onLoginListener: LoginActivityPresenter.OnLoginListener, body: LoginBody) {
        // The first listener passed in is kept for the life of this object, and later arguments
        // are dropped.
        if (mOnLoginListener == null) {
            this.mOnLoginListener = onLoginListener
        }
        mOnLoginListener?.showLoading()
        RetrofitUtils.getRetrofitService()
            .login(body.mobile, body.appName, "2", body.validateCode)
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
                mOnLoginListener?.hideLoading()
                mOnLoginListener?.loginFailed(it.message)
            })
    }

}
