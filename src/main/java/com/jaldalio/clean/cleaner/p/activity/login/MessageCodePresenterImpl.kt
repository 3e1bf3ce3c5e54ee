/*
 * Connects the message-code view to MessageCodeModelImpl. getMessageCode passes the body on with
 * this presenter as the listener, and each callback is relayed to the view unchanged.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.cleaner.m.activity.login.MessageCodeModel
import com.jaldalio.clean.cleaner.m.activity.login.MessageCodeModelImpl
import com.jaldalio.clean.cleaner.v.activity.login.MessageCodeView
import okhttp3.RequestBody

class MessageCodePresenterImpl(private val messageCodeView: MessageCodeView) : MessageCodePresenter, MessageCodePresenter.OnMessageCodeListener {
    private val mMessageCodeModel: MessageCodeModel = MessageCodeModelImpl()

    override fun getMessageCode(body: RequestBody) {
        mMessageCodeModel.getMessageCode(this, body)
    }

    /**
     * Success carries only a message string, which may be null, and no data object.
     */
    override fun getMessageCodeSuccess(message: String?) {
        messageCodeView.getMessageCodeSuccess(message)
    }

    override fun getMessageCodeFailed(message: String?) {
        messageCodeView.getMessageCodeFailed(message)
    }

    override fun showLoading() {
        messageCodeView.showLoading()
    }

    override fun hideLoading() {
        messageCodeView.hideLoading()
    }
}
