/*
 * Connects the login view to LoginActivityModelImpl. login passes the body on with this presenter
 * as the listener, and the model's callbacks are relayed to the view without change.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.LoginBody
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.m.activity.login.LoginActivityModel
import com.jaldalio.clean.cleaner.m.activity.login.LoginActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.login.LoginActivityView

class LoginActivityPresenterImpl(private val loginActivityView: LoginActivityView) : LoginActivityPresenter, LoginActivityPresenter.OnLoginListener {
    private val mLoginActivityModel: LoginActivityModel = LoginActivityModelImpl()

    override fun login(body: LoginBody) {
        // The presenter adds no checks of its own. Any validation of the body happens in the model
        // or before this call.
        mLoginActivityModel.login(this, body)
    }

    override fun loginSuccess(result: BaseModelV2<UserInfoBean>) {
        loginActivityView.loginSuccess(result)
    }

    override fun loginFailed(message: String?) {
        loginActivityView.loginFailed(message)
    }

    override fun showLoading() {
        loginActivityView.showLoading()
    }

    override fun hideLoading() {
        loginActivityView.hideLoading()
    }
}
