/*
 * Declares the request for a message code, which reports back through the presenter's message-code
 * listener.
 */
package com.jaldalio.clean.cleaner.m.activity.login

import com.jaldalio.clean.cleaner.p.activity.login.MessageCodePresenter
import okhttp3.RequestBody

interface MessageCodeModel {
    fun getMessageCode(onMessageCodeListener: MessageCodePresenter.OnMessageCodeListener, body: RequestBody)
}
