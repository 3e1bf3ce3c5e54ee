/*
 * Mediates binding of a payment account between BindAliPaymentAccountView and its model.
 * bindAliPaymentAccount forwards the cleaner id and body with this presenter as the listener.
 * Every callback the presenter receives is passed straight to the view with the same argument.
 * Message strings may be null and are not altered here, so the view must handle null.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.cleaner.m.activity.me.BindAliPaymentAccountModel
import com.jaldalio.clean.cleaner.m.activity.me.BindAliPaymentAccountModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.BindAliPaymentAccountView
import okhttp3.RequestBody

class BindAliPaymentAccountPresenterImpl: BindAliPaymentAccountPresenter,
        BindAliPaymentAccountPresenter.OnBindAliPaymentAccountListener {

    private val bindAliPaymentAccountView: BindAliPaymentAccountView
    /**
     * A fresh model is built with each presenter instance.
     */
    private val mBindAliPaymentAccountModel: BindAliPaymentAccountModel = BindAliPaymentAccountModelImpl()

    constructor(bindAliPaymentAccountView: BindAliPaymentAccountView) {
        this.bindAliPaymentAccountView = bindAliPaymentAccountView
    }

    override fun bindAliPaymentAccount(cleanerId: String, body: RequestBody) {
        // The argument order differs from the presenter method: the listener comes first, then the
        // id and body.
        mBindAliPaymentAccountModel.bindAliPaymentAccount(this, cleanerId, body)
    }

    override fun bindAliPaymentAccountSuccess(message: String?) {
        bindAliPaymentAccountView.bindAliPaymentAccountSuccess(message)
    }

    override fun bindAliPaymentAccountFailed(message: String?) {
       bindAliPaymentAccountView.bindAliPaymentAccountFailed(message)
    }

    override fun showLoading() {
        bindAliPaymentAccountView.showLoading()
    }

    override fun hideLoading() {
        bindAliPaymentAccountView.hideLoading()
    }
}
