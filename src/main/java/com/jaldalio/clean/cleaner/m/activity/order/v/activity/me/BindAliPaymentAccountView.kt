/*
 * Screen contract for binding an Alipay account: supplies a request body and the cleaner id,
 * toggles loading, then receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import okhttp3.RequestBody

interface BindAliPaymentAccountView {

    fun getBindAccountBody(): RequestBody
    fun getCleanerId(): String
    fun showLoading()
    fun hideLoading()
    fun bindAliPaymentAccountSuccess(message: String)
    fun bindAliPaymentAccountFailed(message: String)

}
