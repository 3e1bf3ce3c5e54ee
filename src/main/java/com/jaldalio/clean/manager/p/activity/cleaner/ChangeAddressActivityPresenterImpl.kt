/*
 * Connects a change-address view to its model. The request goes to the model with the presenter as
 * listener, and the model's loading, success and failure callbacks are relayed unchanged to the
 * view. Both outcomes carry only a nullable message, with no result payload.
 */
package com.jaldalio.clean.manager.p.activity.cleaner

import com.jaldalio.clean.manager.m.activity.cleaner.ChangeAddressActivityModel
import com.jaldalio.clean.manager.m.activity.cleaner.ChangeAddressActivityModelImpl
import com.jaldalio.clean.manager.v.activity.cleaner.ChangeAddressActivityView

import okhttp3.RequestBody

class ChangeAddressActivityPresenterImpl(private val changeAddressActivityView: ChangeAddressActivityView) :
    ChangeAddressActivityPresenter,
    ChangeAddressActivityPresenter.OnChangeAddressListener {

    private val mChangeAddressActivityModel: ChangeAddressActivityModel = ChangeAddressActivityModelImpl()

    override fun changeAddress(managerId: String, body: RequestBody) {
        // The body is passed through as given; this presenter neither builds nor inspects it.
        mChangeAddressActivityModel.changeAddress(this, managerId, body)
    }

    override fun changeAddressSuccess(message: String?) {
        changeAddressActivityView.changeAddressSuccess(message)
    }

    override fun changeAddressFailed(message: String?) {
        changeAddressActivityView.changeAddressFailed(message)
    }

    override fun showLoading() {
        changeAddressActivityView.showLoading()
    }

    override fun hideLoading() {
        changeAddressActivityView.hideLoading()
    }

}
