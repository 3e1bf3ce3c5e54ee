/*
 * Connects an account-register view to its model. accountRegister hands the body to the model with
 * this presenter as the listener, and each listener callback is relayed unchanged to the view. The
 * presenter keeps no state beyond these two references, so the order and threading of callbacks
 * are whatever its callers produce.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.cleaner.m.activity.me.AccountRegisterActivityModel
import com.jaldalio.clean.cleaner.m.activity.me.AccountRegisterActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.AccountRegisterActivityView
import okhttp3.RequestBody

class AccountRegisterActivityPresenterImpl: AccountRegisterActivityPresenter,
        AccountRegisterActivityPresenter.OnAccountRegisterListener {

    private val accountRegisterActivityView: AccountRegisterActivityView
    /**
     * A fresh model is created with each presenter instance, so no model is shared between
     * presenters.
     */
    private val mAccountRegisterActivityModel: AccountRegisterActivityModel = AccountRegisterActivityModelImpl()

    constructor(accountRegisterActivityView: AccountRegisterActivityView) {
        this.accountRegisterActivityView = accountRegisterActivityView
    }

    override fun accountRegister(body: RequestBody) {
        mAccountRegisterActivityModel.accountRegister(this, body)
    }

    override fun accountRegisterSuccess(result: String?) {
        accountRegisterActivityView.accountRegisterSuccess(result)
    }

    override fun accountRegisterFailed(message: String?) {
        accountRegisterActivityView.accountRegisterFailed(message)
    }

    override fun showLoading() {
        accountRegisterActivityView.showLoading()
    }

    override fun hideLoading() {
        accountRegisterActivityView.hideLoading()
    }
}
