/*
 * Forwards bindWeChat requests from a BindWXView to its model and relays the outcome back, with
 * this presenter acting as the model's listener. Showing and hiding loading are plain
 * pass-throughs, so the view decides how those states look.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.BindWXBean
import com.jaldalio.clean.cleaner.m.activity.me.BindWXModel
import com.jaldalio.clean.cleaner.m.activity.me.BindWXModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.BindWXView

class BindWXPresenterImpl: BindWXPresenter,
        BindWXPresenter.OnBindWeChatListener {

    private val bindWXView: BindWXView
    private val mBindWXModel: BindWXModel = BindWXModelImpl()

    constructor(bindWXView: BindWXView) {
        this.bindWXView = bindWXView
    }

    override fun bindWeChat(cleanerId: String, wxCode: String) {
        mBindWXModel.bindWeChat(this, cleanerId, wxCode)
    }

    override fun bindWeChatSuccess(result: BaseModel<BindWXBean>) {
        // The full BaseModel is handed over unchanged, which leaves the view to read any status or
        // payload fields it contains.
        bindWXView.bindWeChatSuccess(result)
    }

    override fun bindWeChatFailed(message: String?) {
        bindWXView.bindWeChatFailed(message)
    }

    override fun showLoading() {
        bindWXView.showLoading()
    }

    override fun hideLoading() {
        bindWXView.hideLoading()
    }
}
