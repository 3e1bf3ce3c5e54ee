/*
 * Forwards a cancel request body to its model with this presenter as listener. It then relays the
 * success message, the failure message and the loading signals to the view without changes.
 */
package com.jaldalio.clean.cleaner.p.activity.order

import com.jaldalio.clean.cleaner.m.activity.order.CancelOrderModel
import com.jaldalio.clean.cleaner.m.activity.order.CancelOrderModelImpl
import com.jaldalio.clean.cleaner.v.activity.order.CancelOrderView
import okhttp3.RequestBody

class CancelOrderPresenterImpl(private val cancelOrderView: CancelOrderView) : CancelOrderPresenter, CancelOrderPresenter.OnCancelOrderListener {

    /**
     * Created with the presenter and held for its lifetime.
     */
    private val mCancelOrderModel: CancelOrderModel = CancelOrderModelImpl()

    override fun cancelOrder(body: RequestBody) {
        mCancelOrderModel.cancelOrder(this, body)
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
