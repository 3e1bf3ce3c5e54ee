/*
 * Sends a prepared delete-order body to the model and passes its answers to the view. Serving as
 * the model's listener, the presenter receives the success message, failure message and loading
 * toggles and forwards each to the DeleteOrderView as is.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.DeleteOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.DeleteOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.DeleteOrderView

import okhttp3.RequestBody

class DeleteOrderPresenterImpl(private val deleteOrderView: DeleteOrderView) : DeleteOrderPresenter, DeleteOrderPresenter.OnDeleteOrderListener {

    private val mDeleteOrderModel: DeleteOrderModel = DeleteOrderModelImpl()

    override fun deleteOrder(body: RequestBody) {
        mDeleteOrderModel.deleteOrder(this, body)
    }

    /**
     * The message may be null and is forwarded without a default.
     */
    override fun deleteOrderSuccess(message: String?) {
        deleteOrderView.deleteOrderSuccess(message)
    }

    override fun deleteOrderFailed(message: String?) {
        deleteOrderView.deleteOrderFailed(message)
    }

    override fun showLoading() {
        deleteOrderView.showLoading()
    }

    override fun hideLoading() {
        deleteOrderView.hideLoading()
    }
}
