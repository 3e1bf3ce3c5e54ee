/*
 * Connects a phone verification view to its model. verifyPhone forwards the cleaner id and request
 * body to the model with this presenter as listener, and every listener callback, including
 * showLoading and hideLoading, is relayed to the matching view method unchanged.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.cleaner.m.activity.me.VerifyPhoneModel
import com.jaldalio.clean.cleaner.m.activity.me.VerifyPhoneModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.VerifyPhoneView
import okhttp3.RequestBody

class VerifyPhonePresenterImpl(private val verifyPhoneView: VerifyPhoneView) : VerifyPhonePresenter, VerifyPhonePresenter.OnVerifyPhoneListener {

    /**
     * Created with the presenter and held for its lifetime; the presenter keeps no other state
     * between calls.
     */
    private val mVerifyPhoneModel: VerifyPhoneModel = VerifyPhoneModelImpl()

    override fun verifyPhone(cleanerId: String, body: RequestBody) {
        mVerifyPhoneModel.verifyPhone(this, cleanerId, body)
    }

    override fun verifyPhoneSuccess(message: String?) {
        verifyPhoneView.verifyPhoneSuccess(message)
    }

    override fun verifyPhoneFailed(message: String?) {
        verifyPhoneView.verifyPhoneFailed(message)
    }

    override fun showLoading() {
        verifyPhoneView.showLoading()
    }

    override fun hideLoading() {
        verifyPhoneView.hideLoading()
    }

}
