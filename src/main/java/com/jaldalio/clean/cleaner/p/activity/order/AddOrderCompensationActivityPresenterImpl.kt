/*
 * Passes an add compensation request from a view to its model and relays the model's answer back.
 * The request body goes to the model untouched with this presenter as listener. The success,
 * failure and loading callbacks each call the matching view method.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.AddOrderCompensationActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.AddOrderCompensationActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.AddOrderCompensationActivityView
import okhttp3.RequestBody

class AddOrderCompensationActivityPresenterImpl(private val addOrderCompensationActivityView: AddOrderCompensationActivityView) : AddOrderCompensationActivityPresenter, AddOrderCompensationActivityPresenter.OnAddOrderCompensationListener {

    private val mAddOrderCompensationActivityModel: AddOrderCompensationActivityModel = AddOrderCompensationActivityModelImpl()

    override fun addOrderCompensation(body: RequestBody) {
        mAddOrderCompensationActivityModel.addOrderCompensation(this, body)
    }

    /**
     * A null data value is forwarded rather than treated as failure; the presenter itself never
     * turns a result into an error.
     */
    override fun addOrderCompensationSuccess(data: Boolean?) {
        addOrderCompensationActivityView.addOrderCompensationSuccess(data)
    }

    override fun addOrderCompensationFailed(message: String?) {
        addOrderCompensationActivityView.addOrderCompensationFailed(message)
    }

    override fun showLoading() {
        addOrderCompensationActivityView.showLoading()
    }

    override fun hideLoading() {
        addOrderCompensationActivityView.hideLoading()
    }

}
