/*
 * Contract for sending an account registration request body and reporting the outcome to a
 * presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.AccountRegisterActivityPresenter
import okhttp3.RequestBody

interface AccountRegisterActivityModel {
    fun accountRegister(
        onAccountRegisterListener: AccountRegisterActivityPresenter.OnAccountRegisterListener,
        body: RequestBody
    )
}
