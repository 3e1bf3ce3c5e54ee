/*
 * Callback contract for changing the phone number: supplies the request body and cleaner id, then
 * gets a success or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.me

import okhttp3.RequestBody

interface ModifyPhoneActivityView{
    fun showLoading()
    fun hideLoading()
    fun modifyPhoneBody():RequestBody
    fun getCleanerId():String
    fun modifyPhoneSuccess(message:String?)
    fun modifyPhoneFailed(message:String?)
}
