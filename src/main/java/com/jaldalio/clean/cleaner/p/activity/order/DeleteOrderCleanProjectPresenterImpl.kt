/*
 * Passes a delete-clean-project request body to the model and relays the results to the view. The
 * presenter registers itself as the model's listener, so the Boolean outcome, failure message and
 * loading signals all come back through the overrides here and are forwarded unchanged to the
 * DeleteOrderCleanProjectView.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.DeleteOrderCleanProjectModel
import com.jaldalio.clean.cleaner.m.activity.order.DeleteOrderCleanProjectModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderCleanProjectView

import okhttp3.RequestBody

class DeleteOrderCleanProjectPresenterImpl(private val deleteOrderCleanProjectView: DeleteOrderCleanProjectView) : DeleteOrderCleanProjectPresenter, DeleteOrderCleanProjectPresenter.OnDeleteOrderCleanProjectListener {

    /**
     * Owned by this presenter alone; a new presenter means a new model.
     */
    private val mDeleteOrderCleanProjectModel: DeleteOrderCleanProjectModel = DeleteOrderCleanProjectModelImpl()

    override fun deleteOrderCleanProject(body: RequestBody) {
        mDeleteOrderCleanProjectModel.deleteOrderCleanProject(this, body)
    }

    /**
     * No check is made on the value: null, true and false all go to the view as received.
     */
    override fun deleteOrderCleanProjectSuccess(data: Boolean?) {
        deleteOrderCleanProjectView.deleteOrderCleanProjectSuccess(data)
    }

    override fun deleteOrderCleanProjectFailed(message: String?) {
        deleteOrderCleanProjectView.deleteOrderCleanProjectFailed(message)
    }

    override fun showLoading() {
        deleteOrderCleanProjectView.showLoading()
    }

    override fun hideLoading() {
        deleteOrderCleanProjectView.hideLoading()
    }
}
