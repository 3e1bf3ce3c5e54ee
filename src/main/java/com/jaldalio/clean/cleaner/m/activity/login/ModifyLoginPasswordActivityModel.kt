/*
 * Declares the password-change operation, which takes a listener, a cleaner id string and a
 * request body and reports its outcome to the listener.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.ModifyLoginPasswordActivityPresenter
import okhttp3.RequestBody

interface ModifyLoginPasswordActivityModel {
    fun modifyLoginPassword(
        onModifyLoginPasswordListener: ModifyLoginPasswordActivityPresenter.OnModifyLoginPasswordListener,
        cleanerId: String,
        body: RequestBody
    )
}
