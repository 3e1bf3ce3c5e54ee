/*
 * Connects the bind-phone view to its model. bindPhone hands the body to a
 * BindPhoneActivityModelImpl, passing this presenter as the listener. Each listener callback is
 * forwarded unchanged to the view.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.cleaner.m.activity.login.BindPhoneActivityModel
import com.jaldalio.clean.cleaner.m.activity.login.BindPhoneActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.login.BindPhoneActivityView
import okhttp3.RequestBody

class BindPhoneActivityPresenterImpl(private val bindPhoneActivityView: BindPhoneActivityView) : BindPhoneActivityPresenter, BindPhoneActivityPresenter.OnBindPhoneListener {
    /**
     * One model per presenter. The model receives the listener with each call rather than at
     * construction.
     */
    private val mBindPhoneActivityModel: BindPhoneActivityModel = BindPhoneActivityModelImpl()

    override fun bindPhone(body: RequestBody) {
        mBindPhoneActivityModel.bindPhone(this, body)
    }

    /**
     * The whole BaseModelV2 wrapper is forwarded, not just the UserInfoBean inside it.
     */
    override fun bindPhoneSuccess(result: BaseModelV2<UserInfoBean>) {
        bindPhoneActivityView.bindPhoneSuccess(result)
    }

    override fun bindPhoneFailed(message: String?) {
        bindPhoneActivityView.bindPhoneFailed(message)
    }

    override fun showLoading() {
        bindPhoneActivityView.showLoading()
    }

    override fun hideLoading() {
        bindPhoneActivityView.hideLoading()
    }
}
