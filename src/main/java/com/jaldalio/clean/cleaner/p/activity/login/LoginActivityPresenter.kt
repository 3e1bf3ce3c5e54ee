/*
 * Defines the login contract: login takes a LoginBody, and OnLoginListener receives loading state
 * and the login result or failure message.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.bean.UserInfoBean

interface LoginActivityPresenter {

    interface OnLoginListener {
        fun loginSuccess(result: BaseModelV2<UserInfoBean>)
        fun loginFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }

    fun login(body: LoginBody)
}
