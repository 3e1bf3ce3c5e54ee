/*
 * Declares modifyPhone, which takes a cleaner id and a prebuilt RequestBody, plus the listener for
 * its outcome and loading signals.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import okhttp3.RequestBody

interface ModifyPhoneActivityPresenter {

    fun modifyPhone(cleanerId: String, body: RequestBody)

    interface OnModifyPhoneListener {
        fun modifyPhoneSuccess(message: String?)

        fun modifyPhoneFailed(message: String?)

        fun showLoading()

        fun hideLoading()
    }
}
