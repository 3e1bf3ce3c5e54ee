/*
 * Declares accountRegister, which takes a prebuilt RequestBody, and a listener that reports
 * success, failure and loading-state changes.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import okhttp3.RequestBody

interface AccountRegisterActivityPresenter {

    fun accountRegister(body: RequestBody)

    interface OnAccountRegisterListener{
        fun accountRegisterSuccess(result: String?)

        fun accountRegisterFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
