/*
 * Connects an account-info view to its model. The presenter forwards each request to the model and
 * passes itself as the listener. Each of the four callbacks the model fires is then relayed
 * unchanged to the view. No state is kept beyond the view given at construction and a model
 * created along with the presenter.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountInfoBean
import com.jaldalio.clean.manager.m.activity.cleaner.AccountInfoActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.AccountInfoActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.AccountInfoActivityView

class AccountInfoActivityPresenterImpl(private val accountInfoActivityView: AccountInfoActivityView) :
    AccountInfoActivityPresenter,
    AccountInfoActivityPresenter.OnAccountInfoListener {

    private val mAccountInfoActivityModel: AccountInfoActivityModel = AccountInfoActivityModelImpl()

    override fun getAccountInfo(cleanerId: String, managerId: String) {
        // Passing this makes the model answer through the listener methods below, which hand
        // everything on to the view.
        mAccountInfoActivityModel.getAccountInfo(this, cleanerId, managerId)
    }

    override fun getAccountInfoSuccess(result: BaseModel<AccountInfoBean>) {
        accountInfoActivityView.getAccountInfoSuccess(result)
    }

    override fun getAccountInfoFailed(message: String?) {
        accountInfoActivityView.getAccountInfoFailed(message)
    }

    override fun showLoading() {
        accountInfoActivityView.showLoading()
    }

    override fun hideLoading() {
        accountInfoActivityView.hideLoading()
    }

}
