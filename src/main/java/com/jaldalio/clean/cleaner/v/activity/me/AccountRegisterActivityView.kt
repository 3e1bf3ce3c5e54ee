/*
 * Callback contract for account registration: loading toggles, a request body, then a nullable
 * result string or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import okhttp3.RequestBody

interface AccountRegisterActivityView{
    fun showLoading()
    fun hideLoading()
    fun getAccountRegisterBody():RequestBody
    fun accountRegisterSuccess(result: String?)
    fun accountRegisterFailed(message:String?)
}
