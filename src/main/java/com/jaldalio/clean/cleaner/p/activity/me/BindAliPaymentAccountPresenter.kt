/*
 * Declares bindAliPaymentAccount, which pairs a cleaner id with a prebuilt request body, and the
 * listener for its success, failure and loading signals.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import okhttp3.RequestBody

interface BindAliPaymentAccountPresenter {

    fun bindAliPaymentAccount(cleanerId: String, body: RequestBody)

    interface OnBindAliPaymentAccountListener{
        fun bindAliPaymentAccountSuccess(message: String?)

        fun bindAliPaymentAccountFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
