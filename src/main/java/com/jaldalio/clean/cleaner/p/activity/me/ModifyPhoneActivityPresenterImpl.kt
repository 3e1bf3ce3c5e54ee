/*
 * Routes a phone-change request from ModifyPhoneActivityView to its model and sends each result
 * back to the view. The presenter only relays. Success and failure messages arrive as nullable
 * strings and reach the view exactly as received. Loading state is shown or hidden whenever
 * showLoading or hideLoading is called on the presenter.
 */
package com.jaldalio.clean.cleaner.p.activity.me

import com.jaldalio.clean.cleaner.m.activity.me.ModifyPhoneActivityModel
import com.jaldalio.clean.cleaner.m.activity.me.ModifyPhoneActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.me.ModifyPhoneActivityView
import okhttp3.RequestBody

class ModifyPhoneActivityPresenterImpl: ModifyPhoneActivityPresenter,
        ModifyPhoneActivityPresenter.OnModifyPhoneListener {

    private val modifyPhoneActivityView: ModifyPhoneActivityView
    private val mModifyPhoneActivityModel: ModifyPhoneActivityModel = ModifyPhoneActivityModelImpl()

    constructor(modifyPhoneActivityView: ModifyPhoneActivityView) {
        this.modifyPhoneActivityView = modifyPhoneActivityView
    }

    override fun modifyPhone(cleanerId: String, body: RequestBody) {
        // The listener is passed first, then the cleaner id and body.
        mModifyPhoneActivityModel.modifyPhone(this, cleanerId, body)
    }

    override fun modifyPhoneSuccess(message: String?) {
        modifyPhoneActivityView.modifyPhoneSuccess(message)
    }

    override fun modifyPhoneFailed(message: String?) {
        modifyPhoneActivityView.modifyPhoneFailed(message)
    }

    override fun showLoading() {
        modifyPhoneActivityView.showLoading()
    }

    override fun hideLoading() {
        modifyPhoneActivityView.hideLoading()
    }
}
