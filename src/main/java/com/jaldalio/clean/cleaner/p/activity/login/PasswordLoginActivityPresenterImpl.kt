/*
 * Connects a LoginActivityView to PasswordLoginActivityModelImpl. login passes the mobile and
 * password on with this presenter as the listener, and the model's callbacks are relayed to the
 * view. It reports to the same view type as LoginActivityPresenterImpl, so one view can be driven
 * by either presenter.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.m.activity.login.PasswordLoginActivityModel
import com.jaldalio.clean.cleaner.m.activity.login.PasswordLoginActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.login.LoginActivityView

class PasswordLoginActivityPresenterImpl(private val passwordLoginActivityView: LoginActivityView) : PasswordLoginActivityPresenter, PasswordLoginActivityPresenter.OnLoginListener {
    /**
     * Despite its name, this field holds a PasswordLoginActivityModelImpl, not a
     * LoginActivityModel.
     */
    private val mLoginActivityModel: PasswordLoginActivityModel = PasswordLoginActivityModelImpl()

    override fun login(mobile: String, password: String) {
        // Credentials arrive as two plain strings instead of a request body. Any building of the
        // request is left to the model.
        mLoginActivityModel.login(this, mobile, password)
    }

    override fun loginSuccess(result: BaseModelV2<UserInfoBean>) {
        passwordLoginActivityView.loginSuccess(result)
    }

    override fun loginFailed(message: String?) {
        passwordLoginActivityView.loginFailed(message)
    }

    override fun showLoading() {
        passwordLoginActivityView.showLoading()
    }

    override fun hideLoading() {
        passwordLoginActivityView.hideLoading()
    }
}
