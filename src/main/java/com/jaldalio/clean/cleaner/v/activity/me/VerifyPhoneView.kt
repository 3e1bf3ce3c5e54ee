package com.jaldalio.clean.cleaner.v.activity.me

import okhttp3.RequestBody

/**
 * Phone check callbacks; the request uses verifyPhoneBody and cleanerId.
 */
interface VerifyPhoneView{
    fun showLoading()
    fun hideLoading()
    val verifyPhoneBody:RequestBody
    val cleanerId:String
    fun verifyPhoneSuccess(message:String?)
    fun verifyPhoneFailed(message:String?)
}
