/*
 * Callback contract for changing the login password: supplies the request body and cleaner id,
 * then receives a nullable Boolean or failure message.
 */
package com.jaldalio.clean.cleaner.v.activity.login

import okhttp3.RequestBody

interface ModifyLoginPasswordActivityView{
    fun showLoading()
    fun hideLoading()
    fun modifyPasswordBody():RequestBody
    fun getCleanerId():String
    fun modifyLoginPasswordSuccess(data: Boolean?)
    fun modifyLoginPasswordFailed(message:String?)
}
