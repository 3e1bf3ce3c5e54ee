/*
 * Passes an add clean project request from a view to its model and relays the model's answer back.
 * The request body goes to the model untouched with this presenter as listener. The success,
 * failure and loading callbacks each call the matching view method.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.AddOrderCleanProjectActivityModel
import com.jaldalio.clean.cleaner.m.activity.order.AddOrderCleanProjectActivityModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.AddOrderCleanProjectActivityView
import okhttp3.RequestBody

class AddOrderCleanProjectActivityPresenterImpl(private val addOrderCleanProjectActivityView: AddOrderCleanProjectActivityView) : AddOrderCleanProjectActivityPresenter, AddOrderCleanProjectActivityPresenter.OnAddOrderCleanProjectListener {

    private val mAddOrderCleanProjectActivityModel: AddOrderCleanProjectActivityModel = AddOrderCleanProjectActivityModelImpl()

    override fun addOrderCleanProject(body: RequestBody) {
        mAddOrderCleanProjectActivityModel.addOrderCleanProject(this, body)
    }

    /**
     * A null data value is forwarded rather than treated as failure; the presenter itself never
     * turns a result into an error.
     */
    override fun addOrderCleanProjectSuccess(data: Boolean?) {
        addOrderCleanProjectActivityView.addOrderCleanProjectSuccess(data)
    }

    override fun addOrderCleanProjectFailed(message: String?) {
        addOrderCleanProjectActivityView.addOrderCleanProjectFailed(message)
    }

    override fun showLoading() {
        addOrderCleanProjectActivityView.showLoading()
    }

    override fun hideLoading() {
        addOrderCleanProjectActivityView.hideLoading()
    }

}
