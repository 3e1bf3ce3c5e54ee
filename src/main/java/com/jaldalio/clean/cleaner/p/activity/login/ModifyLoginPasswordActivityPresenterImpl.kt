/*
 * Connects the change-password view to ModifyLoginPasswordActivityModelImpl. modifyLoginPassword
 * passes the cleanerId and body on with this presenter as the listener. The model's loading,
 * success and failure callbacks are relayed to the view unchanged.
 */
package com.jaldalio.clean.cleaner.p.activity.login

import com.jaldalio.clean.cleaner.m.activity.login.ModifyLoginPasswordActivityModel
import com.jaldalio.clean.cleaner.m.activity.login.ModifyLoginPasswordActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.login.ModifyLoginPasswordActivityView
import okhttp3.RequestBody

class ModifyLoginPasswordActivityPresenterImpl(private val modifyLoginPasswordActivityView: ModifyLoginPasswordActivityView) : ModifyLoginPasswordActivityPresenter, ModifyLoginPasswordActivityPresenter.OnModifyLoginPasswordListener {
    private val mModifyLoginPasswordActivityModel: ModifyLoginPasswordActivityModel = ModifyLoginPasswordActivityModelImpl()

    override fun modifyLoginPassword(cleanerId: String, body: RequestBody) {
        // cleanerId travels separately from the body, so the caller must supply both.
        mModifyLoginPasswordActivityModel.modifyLoginPassword(this, cleanerId, body)
    }

    /**
     * data is passed on as is, and a null or false value is not turned into a failure here.
     * Deciding what it means is left to the view.
     */
    override fun modifyLoginPasswordSuccess(data: Boolean?) {
        modifyLoginPasswordActivityView.modifyLoginPasswordSuccess(data)
    }

    override fun modifyLoginPasswordFailed(message: String?) {
        modifyLoginPasswordActivityView.modifyLoginPasswordFailed(message)
    }

    override fun showLoading() {
        modifyLoginPasswordActivityView.showLoading()
    }

    override fun hideLoading() {
        modifyLoginPasswordActivityView.hideLoading()
    }
}
