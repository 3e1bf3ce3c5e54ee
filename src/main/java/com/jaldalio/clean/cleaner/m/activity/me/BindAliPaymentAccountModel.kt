/*
 * Contract for binding a payment account to a cleaner by cleanerId, with the details in the body
 * and the outcome sent to a listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.BindAliPaymentAccountPresenter
import okhttp3.RequestBody

interface BindAliPaymentAccountModel {
    fun bindAliPaymentAccount(
        onBindAliPaymentAccountListener: BindAliPaymentAccountPresenter.OnBindAliPaymentAccountListener,
        cleanerId: String,
        body: RequestBody
    )
}
