/*
 * Callback contract for requesting a message code: loading toggles, a request body, and nullable
 * success or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.login

import okhttp3.RequestBody

interface MessageCodeView{
    fun showLoading()
    fun hideLoading()
    fun getMessageCodeBody():RequestBody
    fun getMessageCodeSuccess(message:String?)
    fun getMessageCodeFailed(message:String?)
}
