/*
 * Screen contract for changing the phone number: supplies a request body and the cleaner id,
 * toggles loading, and receives success or failure text.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.me

import okhttp3.RequestBody

interface ModifyPhoneActivityView {

    fun modifyPhoneBody(): RequestBody
    fun showLoading()
    fun hideLoading()
    fun modifyPhoneSuccess(message: String)
    fun modifyPhoneFailed(message: String)
    fun getCleanerId(): String

}
