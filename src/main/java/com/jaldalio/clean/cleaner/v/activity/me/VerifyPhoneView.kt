/*
 * Callback contract for phone verification: supplies the request body and cleaner id, then
 * receives success or failure messages.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import okhttp3.RequestBody

interface VerifyPhoneView{
    fun showLoading()
    fun hideLoading()
    fun getVerifyPhoneBody():RequestBody
    fun getCleanerId():String
    fun verifyPhoneSuccess(message:String?)
    fun verifyPhoneFailed(message:String?)
}
