/*
 * View side of changing the login password: it supplies the cleaner id and a body, and receives a
 * nullable Boolean result or an error.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.login

import okhttp3.RequestBody

interface ModifyLoginPasswordActivityView {

    val cleanerId : String

    fun modifyPasswordBody() : RequestBody

    fun modifyLoginPasswordSuccess(data : Boolean?)

    fun modifyLoginPasswordFailed(message: String?)

    fun showLoading()

    fun hideLoading()
}
