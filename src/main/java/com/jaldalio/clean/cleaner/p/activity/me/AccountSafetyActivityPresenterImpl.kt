/*
 * Relays an unbind request from its view to an AccountSafetyActivityModel and routes the model's
 * callbacks back to that view. The presenter implements its own listener interface, so one object
 * both starts the request and receives its outcome. Messages pass through as nullable strings
 * without checks.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.cleaner.m.activity.me.AccountSafetyActivityModel
import com.jaldalio.clean.cleaner.m.activity.me.AccountSafetyActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.AccountSafetyActivityView

class AccountSafetyActivityPresenterImpl: AccountSafetyActivityPresenter,
        AccountSafetyActivityPresenter.OnUnBindWeChatListener {

    private val accountSafetyActivityView: AccountSafetyActivityView
    private val mAccountSafetyActivityModel: AccountSafetyActivityModel = AccountSafetyActivityModelImpl()

    constructor(accountSafetyActivityView: AccountSafetyActivityView) {
        this.accountSafetyActivityView = accountSafetyActivityView
    }

    override fun unBindWeChat(cleanerId: String) {
        // Passes this presenter as the listener, and forwards the cleanerId without validation.
        mAccountSafetyActivityModel.unBindWeChat(this, cleanerId)
    }

    override fun unBindWeChatSuccess(message: String?) {
        accountSafetyActivityView.unBindWeChatSuccess(message)
    }

    override fun unBindWeChatFailed(message: String?) {
        accountSafetyActivityView.unBindWeChatFailed(message)
    }

    override fun showLoading() {
        accountSafetyActivityView.showLoading()
    }

    override fun hideLoading() {
        accountSafetyActivityView.hideLoading()
    }
}
