/*
 * Defines the mobile-and-password login contract. Its OnLoginListener is a separate nested
 * interface with the same shape as the one in LoginActivityPresenter.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.UserInfoBean

interface PasswordLoginActivityPresenter {
    interface OnLoginListener {
        fun loginSuccess(result: BaseModelV2<UserInfoBean>)
        fun loginFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }

    fun login(mobile: String, password: String)
}
