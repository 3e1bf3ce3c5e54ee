/*
 * Defines the change-password contract: the request needs a cleanerId and a body, and success
 * reports a nullable Boolean.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import okhttp3.RequestBody

interface ModifyLoginPasswordActivityPresenter {
    interface OnModifyLoginPasswordListener {
        fun modifyLoginPasswordSuccess(data: Boolean?)
        fun modifyLoginPasswordFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }

    fun modifyLoginPassword(cleanerId: String, body: RequestBody)
}
