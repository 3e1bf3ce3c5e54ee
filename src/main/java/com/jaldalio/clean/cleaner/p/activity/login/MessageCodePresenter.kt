/*
 * Defines the message-code contract: getMessageCode takes a request body, and the listener
 * receives loading state and message results.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import okhttp3.RequestBody

interface MessageCodePresenter {

    interface OnMessageCodeListener {
        fun getMessageCodeSuccess(message: String?)
        fun getMessageCodeFailed(message: String?)
        fun showLoading()
        fun hideLoading()
    }

    fun getMessageCode(body: RequestBody)
}
