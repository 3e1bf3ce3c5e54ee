/*
 * Links the account screen to its model. getMyAccountInfo passes the manager id to a model created
 * along with the presenter, registering this presenter as the listener, and each callback it
 * receives is passed straight to the view. A null failure message is forwarded as null, so the
 * view decides what to show in that case.
 */
package com.jaldalio.clean.manager.p.activity.more

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.bean.AccountBean
import com.jaldalio.clean.manager.m.activity.more.MyAccountActivityModel
import com.jaldalio.clean.manager.m.activity.more.MyAccountActivityModelImpl
import com.jaldalio.clean.manager.v.activity.more.MyAccountActivityView

class MyAccountActivityPresenterImpl(private val myAccountActivityView: MyAccountActivityView) :
        MyAccountActivityPresenter,
        MyAccountActivityPresenter.OnMyAccountInfoListener {

    private val mMyAccountActivityModel: MyAccountActivityModel = MyAccountActivityModelImpl()

    override fun getMyAccountInfo(managerId: String) {
        mMyAccountActivityModel.getMyAccountInfo(this, managerId)
    }

    override fun getMyAccountInfoSuccess(result: BaseModel<AccountBean>) {
        myAccountActivityView.getMyAccountInfoSuccess(result)
    }

    override fun getMyAccountInfoFailed(message: String?) {
        myAccountActivityView.getMyAccountInfoFailed((message))
    }

    override fun showLoading() {
        myAccountActivityView.showLoading()
    }

    override fun hideLoading() {
        myAccountActivityView.hideLoading()
    }
}
