/*
 * Callback contract for binding the Ali payment account: supplies a request body and cleaner id,
 * then gets a success or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import okhttp3.RequestBody

interface BindAliPaymentAccountView{
    fun showLoading()
    fun hideLoading()
    fun getBindAccountBody(): RequestBody
    fun getCleanerId():String
    fun bindAliPaymentAccountSuccess(message: String?)
    fun bindAliPaymentAccountFailed(message:String?)
}
