/*
 * Passes a delete-compensation request body to the model and relays the results to the view. The
 * presenter registers itself as the model's listener, so the Boolean outcome, failure message and
 * loading signals come back through the overrides here and are forwarded unchanged to the
 * DeleteOrderCompensationView.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.DeleteOrderCompensationModel
import com.jaldalio.clean.cleaner.m.activity.order.DeleteOrderCompensationModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderCompensationView

import okhttp3.RequestBody

class DeleteOrderCompensationPresenterImpl(private val deleteOrderCompensationView: DeleteOrderCompensationView) : DeleteOrderCompensationPresenter, DeleteOrderCompensationPresenter.OnDeleteOrderCompensationListener {

    /**
     * Owned by this presenter alone; a new presenter means a new model.
     */
    private val mDeleteOrderCompensationModel: DeleteOrderCompensationModel = DeleteOrderCompensationModelImpl()

    override fun deleteOrderCompensation(body: RequestBody) {
        mDeleteOrderCompensationModel.deleteOrderCompensation(this, body)
    }

    /**
     * No check is made on the value: null, true and false all go to the view as received.
     */
    override fun deleteOrderCompensationSuccess(data: Boolean?) {
        deleteOrderCompensationView.deleteOrderCompensationSuccess(data)
    }

    override fun deleteOrderCompensationFailed(message: String?) {
        deleteOrderCompensationView.deleteOrderCompensationFailed(message)
    }

    override fun showLoading() {
        deleteOrderCompensationView.showLoading()
    }

    override fun hideLoading() {
        deleteOrderCompensationView.hideLoading()
    }
}
