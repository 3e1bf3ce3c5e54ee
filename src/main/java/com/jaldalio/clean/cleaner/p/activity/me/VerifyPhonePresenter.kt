/*
 * Declares the phone verification request and the listener through which a model reports the
 * outcome and loading state.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import okhttp3.RequestBody

interface VerifyPhonePresenter {

    fun verifyPhone(cleanerId: String, body: RequestBody)

    interface OnVerifyPhoneListener {

        fun verifyPhoneSuccess(message: String?)

        fun verifyPhoneFailed(message: String?)

        fun showLoading()

        fun hideLoading()

    }

}
