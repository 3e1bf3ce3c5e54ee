/*
 * Passes an order cancellation request to the model with this presenter as the listener, then
 * relays the outcome to the view. Unlike the other presenters here, success carries only a
 * nullable message rather than a BaseModel, so the view gets no returned data.
 */
package com.jaldalio.clean.manager.p.activity.order

import com.jaldalio.clean.manager.m.activity.order.CancelOrderModel
import com.jaldalio.clean.manager.m.activity.order.CancelOrderModelImpl
import com.jaldalio.clean.manager.v.activity.order.CancelOrderView

class CancelOrderPresenterImpl(private val cancelOrderView: CancelOrderView) :
        CancelOrderPresenter,
        CancelOrderPresenter.OnCancelOrderListener {

    private val mCancelOrderModel: CancelOrderModel =
            CancelOrderModelImpl()

    override fun cancelOrder(orderId: Long) {
        mCancelOrderModel.cancelOrder(this, orderId)
    }

    override fun cancelOrderSuccess(message: String?) {
        cancelOrderView.cancelOrderSuccess(message)
    }

    override fun cancelOrderFailed(message: String?) {
        cancelOrderView.cancelOrderFailed(message)
    }

    override fun showLoading() {
        cancelOrderView.showLoading()
    }

    override fun hideLoading() {
        cancelOrderView.hideLoading()
    }
}
