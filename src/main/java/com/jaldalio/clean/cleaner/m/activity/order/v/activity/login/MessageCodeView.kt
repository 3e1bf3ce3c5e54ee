/*
 * View side of requesting a message code: it supplies the body and receives a result message or an
 * error.
 */
package com.jaldalio.clean.cleaner.m.activity.order.v.activity.login

import okhttp3.RequestBody

interface MessageCodeView {

    val messageCodeBody : RequestBody

    fun getMessageCodeSuccess(message : String)

    fun getMessageCodeFailed(message : String?)

    fun showLoading()

    fun hideLoading()
}
