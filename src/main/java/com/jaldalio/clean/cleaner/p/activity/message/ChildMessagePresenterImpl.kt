/*
 * Relays a paged child message request from a view to its model and the model's callbacks back to
 * the view. getChildMessageList passes cleanerId, type, index and count through unchanged, with
 * this presenter as the listener.
 */
package com.jaldalio.clean.cleaner.p.activity.message

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.ChildMessageBean
import com.jaldalio.clean.cleaner.m.activity.message.ChildMessageModel
import com.jaldalio.clean.cleaner.m.activity.message.ChildMessageModelImpl
import com.jaldalio.clean.cleaner.v.activity.message.ChildMessageView

class ChildMessagePresenterImpl(private val childMessageView: ChildMessageView) : ChildMessagePresenter, ChildMessagePresenter.OnChildMessageListListener {

    private val mChildMessageModel: ChildMessageModel = ChildMessageModelImpl()

    override fun getChildMessageList(cleanerId: String, type: Int, index: Int, count: Int) {
        mChildMessageModel.getChildMessageList(this, cleanerId, type, index, count)
    }

    /**
     * The listener's success and failure callbacks map onto the view's differently named
     * getMessageListSuccess and getMessageListFailed, and the whole BaseModel wrapper is passed
     * on, not just its list.
     */
    override fun getChildMessageListSuccess(result: BaseModel<List<ChildMessageBean>>) {
        childMessageView.getMessageListSuccess(result)
    }

    override fun getChildMessageListFailed(message: String?) {
        childMessageView.getMessageListFailed(message)
    }

    override fun showLoading() {
        childMessageView.showLoading()
    }

    override fun hideLoading() {
        childMessageView.hideLoading()
    }
}
