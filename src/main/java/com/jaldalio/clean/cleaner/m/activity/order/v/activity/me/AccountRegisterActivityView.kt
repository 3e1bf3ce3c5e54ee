/*
 * Screen contract for account registration: supplies an OkHttp request body, toggles loading, and
 * receives a success result or a failure message.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import okhttp3.RequestBody

interface AccountRegisterActivityView {

    fun getAccountRegisterBody(): RequestBody
    fun showLoading()
    fun hideLoading()
    fun accountRegisterSuccess(result: String)
    fun accountRegisterFailed(message: String)

}
