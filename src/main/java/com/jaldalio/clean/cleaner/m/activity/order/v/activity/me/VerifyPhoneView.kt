/*
 * Screen contract for verifying a phone number: supplies a request body and the cleaner id,
 * toggles loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import okhttp3.RequestBody

interface VerifyPhoneView {

    fun getVerifyPhoneBody(): RequestBody
    fun showLoading()
    fun hideLoading()
    fun verifyPhoneSuccess(message: String)
    fun verifyPhoneFailed(message: String)
    fun getCleanerId(): String

}
