/*
 * Relays the message list request from a view to its model and every model callback back to the
 * view unchanged. The four base indexes are all Int and are handed on in the order they arrive, so
 * swapping two at the call site would still compile but mix up the groups.
 */
package com.jaldalio.clean.cleaner.p.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.MessageBean
import com.jaldalio.clean.cleaner.m.activity.message.MessageActivityModel
import com.jaldalio.clean.cleaner.m.activity.message.MessageActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.message.MessageActivityView

class MessageActivityPresenterImpl(private val messageActivityView: MessageActivityView) : MessageActivityPresenter, MessageActivityPresenter.OnMessageListListener {

    /**
     * Each presenter creates and owns its own model, so two presenters never share one.
     */
    private val mMessageActivityModel: MessageActivityModel = MessageActivityModelImpl()

    /**
     * cleanerId and the indexes go to the model untouched; this presenter does no paging
     * arithmetic of its own.
     */
    override fun getMessageList(cleanerId: String, orderBaseIndex: Int, incomeBaseIndex: Int, fineBaseIndex: Int, notifyBaseIndex: Int) {
        mMessageActivityModel.getMessageList(this, cleanerId, orderBaseIndex, incomeBaseIndex, fineBaseIndex, notifyBaseIndex)
    }

    override fun getMessageListSuccess(result: BaseModel<List<MessageBean>>) {
        messageActivityView.getMessageListSuccess(result)
    }

    override fun getMessageListFailed(message: String?) {
        messageActivityView.getMessageListFailed(message)
    }

    override fun showLoading() {
        messageActivityView.showLoading()
    }

    override fun hideLoading() {
        messageActivityView.hideLoading()
    }

}
