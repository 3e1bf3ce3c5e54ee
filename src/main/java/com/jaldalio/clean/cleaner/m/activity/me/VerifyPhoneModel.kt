/*
 * Declares one operation that sends a cleaner's phone verification body and reports the outcome
 * through a presenter listener.
 */
package com.jaldalio.clean.cleaner.m.activity.me

import com.jaldalio.clean.cleaner.p.activity.me.VerifyPhonePresenter
import okhttp3.RequestBody

interface VerifyPhoneModel{
    fun verifyPhone(onVerifyPhoneListener: VerifyPhonePresenter.OnVerifyPhoneListener,cleanerId:String,body:RequestBody)
}
